# Rewrites build-excluded.txt: sorted, a folder whose files are all left out written as one line ending in /.
import os
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
import os
root='src/main/java'
ex=set(l.split('#')[0].strip() for l in open('build-excluded.txt') if l.split('#')[0].strip())
files=[]
for d,_,fs in os.walk(root):
    for f in fs:
        if f.endswith(('.kt','.java')): files.append(os.path.relpath(os.path.join(d,f),root))
def inside(p,d): return p.startswith(d)
out=[]
def walk(d):
    fl=[f for f in files if f.startswith(d)]
    if d and fl and all(f in ex for f in fl): out.append(d); return
    subs=sorted(set(f[len(d):].split('/')[0] for f in fl if '/' in f[len(d):]))
    for f in sorted(fl):
        if '/' not in f[len(d):] and f in ex: out.append(f)
    for s in subs: walk(d+s+'/')
walk('')
open('build-excluded.txt','w').write('# Files of src/main/java not built yet (scripts/src-tree.sh); a line ending in / is a whole folder.\n'+'\n'.join(out)+'\n')
print(len(out))
