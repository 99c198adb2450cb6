package com.melterio.yugu.goretail.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short alert sounds, played as system tones (the app ships no sound files):
 * 1 unknown barcode, 2 product sold out, 3 new online order, 4 payment done, 6 cart alert,
 * 7 product not found. init must run once before play; play before init does nothing.
 */
public class SoundPlayUtils {

    private static final int DURATION_MS = 200;
    private static ToneGenerator toneGenerator;

    public static synchronized void init(Context context) {
        if (toneGenerator != null) return;
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        } catch (RuntimeException e) {
            // No audio output on this device: sounds stay off.
            toneGenerator = null;
        }
    }

    public static synchronized void play(int soundID) {
        if (toneGenerator == null) return;
        int tone;
        switch (soundID) {
            case 1:
            case 2:
            case 7:
                tone = ToneGenerator.TONE_PROP_NACK;
                break;
            case 3:
                tone = ToneGenerator.TONE_PROP_PROMPT;
                break;
            case 4:
                tone = ToneGenerator.TONE_PROP_ACK;
                break;
            default:
                tone = ToneGenerator.TONE_PROP_BEEP;
                break;
        }
        toneGenerator.startTone(tone, DURATION_MS);
    }
}
