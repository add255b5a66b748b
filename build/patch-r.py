#!/usr/bin/env python3
"""Adds to the generated R classes the styleable entries for framework attributes that Android 10's
framework-res lacks (sanitize-res.py leaves them out for aapt): the libraries' compiled code reads
R.styleable.X_android_lStar and the like, and Robolectric's newer framework resolves them by id."""
import os, re, sys

aar_dir, r_dir = sys.argv[1], sys.argv[2]
FRAMEWORK = {'lStar': 0x01010647, 'fontProviderSystemFontFamily': 0x01010622}
wanted = {}  # styleable -> {field: id}
for aar in os.listdir(aar_dir):
    rtxt = os.path.join(aar_dir, aar, 'R.txt')
    if not os.path.isfile(rtxt):
        continue
    for line in open(rtxt, encoding='utf-8'):
        m = re.match(r'int styleable (\w+)_android_(\w+) \d+', line)
        if m and m.group(2) in FRAMEWORK:
            wanted.setdefault(m.group(1), {})[m.group(1) + '_android_' + m.group(2)] = FRAMEWORK[m.group(2)]

def patch(text):
    for name, extra in wanted.items():
        arr = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % re.escape(name), text)
        if not arr:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', arr.group(1))]
        fields = dict((f, ids[int(i)]) for f, i in
                      re.findall(r'public static final int (%s_\w+) = (\d+);' % re.escape(name), text))
        new = {f: v for f, v in extra.items() if f not in fields}
        if not new:
            continue
        fields.update(new)
        order = sorted(set(fields.values()))
        body = ', '.join('0x%08x' % v for v in order)
        text = text[:arr.start()] + 'public static final int[] %s = {\n            %s\n        };' % (name, body) + text[arr.end():]
        for f, v in fields.items():
            line = 'public static final int %s = %d;' % (f, order.index(v))
            if f in new:
                text = text.replace(' public static final int[] %s = {' % name,
                                    ' %s\n        public static final int[] %s = {' % (line, name), 1)
            else:
                text = re.sub(r'public static final int %s = \d+;' % re.escape(f), line, text)
    return text

for root, _, files in os.walk(r_dir):
    for f in files:
        if f == 'R.java':
            p = os.path.join(root, f)
            t = open(p, encoding='utf-8').read()
            n = patch(t)
            if n != t:
                open(p, 'w', encoding='utf-8').write(n)
