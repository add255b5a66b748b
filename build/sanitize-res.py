#!/usr/bin/env python3
"""Copies each library's res/ to target/libres/<aar>/res in a form Debian's aapt (Android 10) reads:
<macro> values are inlined, <id name=x/> becomes <item type="id">, attributes that a declare-styleable
repeats are dropped, and resources and framework attributes newer than API 29 are left out."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
NEW_ATTRS = re.compile(r'android:(lStar|fontProviderSystemFontFamily)\b')
macros = {}
for aar in sorted(os.listdir(src)):
    v = os.path.join(src, aar, 'res', 'values', 'values.xml')
    if os.path.isfile(v):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(v, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()

def fix(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr [^>]*name="([^"]+)"', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item format="float" name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item format="fraction" name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(lStar|fontProviderSystemFontFamily)"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'\s*<attr name="android:(lStar|fontProviderSystemFontFamily)"\s*/>', '', text)
    text = re.sub(r'\s+android:(lStar|fontProviderSystemFontFamily)="[^"]*"', '', text)
    return text

shutil.rmtree(dst, ignore_errors=True)
for aar in sorted(os.listdir(src)):
    res = os.path.join(src, aar, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    for root, dirs, files in os.walk(res):
        rel = os.path.relpath(root, res)
        if re.search(r'-v(3[0-9])\b', rel):
            continue  # resources for API 30 and newer name attributes Android 10's framework lacks
        out = os.path.join(dst, aar, 'res', rel)
        os.makedirs(out, exist_ok=True)
        for f in files:
            p = os.path.join(root, f)
            if f.endswith('.xml'):
                text = fix(open(p, encoding='utf-8').read())
                if rel.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')  # aapt 1 wants an id declared before it is named
                with open(os.path.join(out, f), 'w', encoding='utf-8') as h:
                    h.write(text)
            else:
                shutil.copyfile(p, os.path.join(out, f))
