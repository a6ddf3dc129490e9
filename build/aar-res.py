#!/usr/bin/env python3
"""Copies an AAR's res for Debian's aapt (AAPT1 linking against Android 10): <id> tags become
<item type="id">, <macro> references are replaced by their values, framework attributes lose the
format that redefines them, layouts may name an id before it is declared, and what needs a newer platform (lStar, -v30+ folders) is left out."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.copytree(src, dst)
for d in os.listdir(dst):
    if re.search(r'-v3\d(-|$)', d):
        shutil.rmtree(os.path.join(dst, d))

macros = {}
files = []
for root, _, names in os.walk(dst):
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(root, n)
            files.append(p)
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()

def resolve(value, depth=0):
    return re.sub(r'@macro/([\w.]+)', lambda m: resolve(macros.get(m.group(1), '@null'), depth + 1) if depth < 10 else '@null', value)

for p in files:
    text = open(p, encoding='utf-8').read()
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    new = resolve(new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'\n[^\n]*android:lStar[^\n]*', '', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', new)
    if os.path.basename(os.path.dirname(p)).startswith('layout'):
        new = new.replace('="@id/', '="@+id/')
    if new != text:
        open(p, 'w', encoding='utf-8').write(new)
