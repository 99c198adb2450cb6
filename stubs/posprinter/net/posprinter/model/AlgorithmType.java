/* Stand-in for the Xprinter POS SDK (net.posprinter, a vendor jar not on Maven Central): how an image becomes black and white. */
package net.posprinter.model;

public enum AlgorithmType {
    /** A pixel is black when its luminance on white is below half. */
    Threshold
}
