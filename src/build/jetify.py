#!/usr/bin/env python3
"""Points class files built against the old Android support library at AndroidX, as Gradle's
Jetifier does: rewrites the names in each class's constant pool (nothing else in a class file
holds them). Usage: jetify.py <dir> ... (every .class below each dir is rewritten in place)."""
import os
import struct
import sys

MAP = [  # old name -> AndroidX name (arouter-api 1.5.2 uses these)
    (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
    (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
    (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            new = s
            for old, repl in MAP:
                new = new.replace(old + b';', repl + b';')
                if new == old:
                    new = repl
            changed |= new != s
            out.append(b'\x01' + struct.pack('>H', len(new)) + new)
            pos += 3 + n
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


for top in sys.argv[1:]:
    for root, _, files in os.walk(top):
        for f in files:
            if f.endswith('.class'):
                path = os.path.join(root, f)
                new = jetify(open(path, 'rb').read())
                if new:
                    open(path, 'wb').write(new)
