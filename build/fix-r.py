#!/usr/bin/env python3
"""Build step: strips the comments of aapt's R.java files and adds each symbol that a library's R.txt lists and
aapt did not make (resources of API levels above 29 that the filter dropped): X_android_Y styleable indexes take
the value of X_Y, others 0, so a use fails loudly at run time instead of at compile time.
Usage: fix-r.py R_SOURCE_DIR R.txt..."""
import os, re, sys

root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f == 'R.java']
wanted = {}
for rt in sys.argv[2:]:
    for line in open(rt):
        p = line.split(None, 3)
        if len(p) == 4:
            wanted.setdefault(p[1], {})[p[2]] = (p[0], p[3].strip())
main = files[0]
src = open(main).read()
src = re.sub(r'/\*.*?\*/', '', src, flags=re.S)
src = re.sub(r'\n\s*\n', '\n', src)
have = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, flags=re.S):
    have[m.group(1)] = set(re.findall(r'public static final int(?:\[\])? (\w+)', m.group(2)))
def values(cls, body):
    vals = dict(re.findall(r'public static final int (\w+)\s*=\s*(\w+);', body))
    return vals
adds = {}
for cls, syms in wanted.items():
    m = re.search(r'public static final class %s \{(.*?)\n    \}' % cls, src, flags=re.S)
    vals = values(cls, m.group(1)) if m else {}
    extra = []
    for name, (typ, val) in sorted(syms.items()):
        if name in have.get(cls, ()):
            continue
        if typ == 'int[]':
            extra.append('        public static final int[] %s = {};' % name)
        else:
            alias = re.sub(r'_android_', '_', name) if cls == 'styleable' else None
            v = vals.get(alias) if alias else None
            if v is None:
                v = val if cls == 'styleable' else '0'
            extra.append('        public static final int %s = %s;' % (name, v))
    if extra:
        adds[cls] = extra
for cls, extra in adds.items():
    if cls in have:
        src = re.sub(r'(public static final class %s \{)' % cls, lambda m: m.group(1) + '\n' + '\n'.join(extra), src, count=1)
    else:
        src = src.rstrip().rstrip('}') + '    public static final class %s {\n%s\n    }\n}\n' % (cls, '\n'.join(extra))
pkg = re.search(r'^package ([\w.]+);', src, flags=re.M).group(1)
for f in files:
    p = re.search(r'^package ([\w.]+);', open(f).read(), flags=re.M).group(1)
    open(f, 'w').write(src.replace('package %s;' % pkg, 'package %s;' % p, 1))
