#!/bin/bash
# Lays out build/android/src: links to every source file under src/main/java and stubs/ but those named in
# build-excluded.txt (one path a line, relative to src/main/java; a path ending in / leaves out a folder;
# '#' starts a comment). Both compilers read this tree, so the one list holds for kotlinc and javac alike.
# Run again after adding, removing or renaming a file, or after changing the list.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 - <<'PY'
import os, shutil
out = 'build/android/src'
shutil.rmtree(out, ignore_errors=True)
ex = set(); dirs = []
if os.path.exists('build-excluded.txt'):
    for l in open('build-excluded.txt'):
        l = l.split('#')[0].strip()
        if l: (dirs.append(l) if l.endswith('/') else ex.add(l))
n = 0
for root in ('src/main/java', 'stubs'):
    for d, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith(('.kt', '.java')): continue
            rel = os.path.relpath(os.path.join(d, f), root)
            if root == 'stubs' and rel.startswith('backend/'): continue  # the backend stand-in: a test source root (pom.xml)
            if root == 'src/main/java' and (rel in ex or any(rel.startswith(x) for x in dirs)): continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(d, f)), dst); n += 1
print(f'src-tree: {n} files in {out}')
PY
