#!/usr/bin/env python3
"""Build step: rewrites copies of the libraries' res/ folders so that Debian's aapt 1 (API 29 framework) reads them.
Usage: filter-res.py FRAMEWORK_ATTRS_TXT RES_DIR...   (never run on the project's own res/)"""
import os, re, shutil, sys

fw = set(open(sys.argv[1]).read().split())
ANDROID_ATTR = re.compile(r'\s+android:([A-Za-z0-9_]+)="[^"]*"')
ANDROID_REF = re.compile(r'[?@]android:attr/([A-Za-z0-9_]+)')

def api(dirname):
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return int(m.group(1)) if m else 0

def filter_values(text, macros):
    text = re.sub(r'<macro\b[^>]*>.*?</macro>\s*', '', text, flags=re.S)
    text = re.sub(r'<id(\s+name=)', r'<item type="id"\1', text)
    text = re.sub(r'(<item type="id"[^>]*?)>\s*</id>', r'\1/>', text)
    text = re.sub(r'<dimen(\s+name="[^"]*")>([^<]*%)</dimen>', r'<item type="dimen"\1 format="fraction">\2</item>', text)
    def styleable(m):
        body, seen, out = m.group(2), set(), []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)|<!--.*?-->|\s+', body, flags=re.S):
            s = a.group(0)
            n = re.search(r'name="([^"]*)"', s)
            if n:
                name = n.group(1)
                if name in seen or (name.startswith('android:') and name[8:] not in fw):
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    s = re.sub(r'\s+format="[^"]*"', '', s)
            out.append(s)
        return m.group(1) + ''.join(out) + m.group(3)
    text = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    # style items / values that name attributes the API 29 framework lacks
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in fw else '', text)
    text = re.sub(r'\s*<item\b[^>]*>[^<]*[?@]android:attr/([A-Za-z0-9_]+)[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in fw else '', text)
    return text

def filter_xml(text):
    text = text.replace('"@id/', '"@+id/')
    text = ANDROID_ATTR.sub(lambda m: m.group(0) if m.group(1) in fw else '', text)
    return text

for res in sys.argv[2:]:
    for d in os.listdir(res):
        if api(d) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                t = open(os.path.join(res, d, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro\s+name="([^"]*)"\s*>(.*?)</macro>', t, flags=re.S):
                    macros[m.group(1)] = m.group(2).strip()
    def expand(t):
        for _ in range(5):
            t2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if t2 == t:
                break
            t = t2
        return t
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            t = open(p, encoding='utf-8').read()
            t2 = expand(t)
            t2 = filter_values(t2, macros) if d.startswith('values') else filter_xml(t2)
            if t2 != t:
                open(p, 'w', encoding='utf-8').write(t2)
