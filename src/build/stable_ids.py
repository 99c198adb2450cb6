#!/usr/bin/env python3
"""Pins the resource ids that the first commit's R files give, for aapt2 --stable-ids.

  stable_ids.py pin <package> <pass1-ids.txt> <R.java>...  prints "pkg:type/name = 0x7f......" lines
  stable_ids.py check <stable-ids.txt> <R.txt>             fails if a pinned id did not keep its value

Fields give their own ids; a styleable's index fields give the ids of its attrs (the array's entries).
"""
import re
import sys

FIELD = re.compile(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
ARRAY = re.compile(r'public static (?:final )?int\[\] (\w+)\s*=\s*\{([^}]*)\}')
CLASS = re.compile(r'public static final class (\w+)')


def pin(pkg, pass1, r_files):
    real = {}  # "type/field" -> real resource name (style names keep their dots)
    for line in open(pass1):
        name = line.split(' = ')[0].split(':', 1)[1]
        typ, res = name.split('/', 1)
        real[typ + '/' + re.sub(r'[.:-]', '_', res)] = res
    pins, missing = {}, []
    for path in r_files:
        typ, arrays, indexes = None, {}, {}
        # an int[] may span lines: join each statement into one line
        for line in re.sub(r'=\s*\{[^}]*\}', lambda m: ' '.join(m.group(0).split()), open(path).read()).splitlines():
            m = CLASS.search(line)
            if m:
                typ = m.group(1)
                continue
            m = ARRAY.search(line)
            if m:
                arrays[m.group(1)] = [int(v, 0) for v in m.group(2).replace(' ', '').split(',') if v]
                continue
            m = FIELD.search(line)
            if not m:
                continue
            if typ == 'styleable':
                indexes[m.group(1)] = int(m.group(2), 0)
            else:
                pins.setdefault(typ + '/' + m.group(1), int(m.group(2), 0))
        for field, index in indexes.items():
            owner = max((a for a in arrays if field.startswith(a + '_')), key=len)
            value = arrays[owner][index]
            if value >> 24 == 0x7f:
                pins.setdefault('attr/' + field[len(owner) + 1:], value)
    for key, value in sorted(pins.items(), key=lambda kv: kv[1]):
        if key in real:
            print('%s:%s/%s = 0x%08x' % (pkg, key.split('/')[0], real[key], value))
        else:
            missing.append(key)
    if missing:
        sys.stderr.write('stable_ids.py: no resource for %d pinned ids: %s\n' % (len(missing), ' '.join(missing)))
        sys.exit(1)


def check(stable, r_txt):
    got = {}
    for line in open(r_txt):
        kind, typ, name, value = line.split(' ', 3)
        if kind == 'int':
            got[typ + '/' + name] = int(value, 0)
    bad = 0
    for line in open(stable):
        key, value = line.strip().split(' = ')
        key = key.split(':', 1)[1]
        key = key.split('/')[0] + '/' + re.sub(r'[.:-]', '_', key.split('/', 1)[1])
        if got.get(key) != int(value, 0):
            sys.stderr.write('stable_ids.py: %s wanted %s, got %s\n' % (key, value, hex(got.get(key, 0))))
            bad = 1
    if bad:
        sys.exit('stable_ids.py: pinned ids not kept')


if __name__ == '__main__':
    if sys.argv[1] == 'pin':
        pin(sys.argv[2], sys.argv[3], sys.argv[4:])
    else:
        check(sys.argv[2], sys.argv[3])
