#!/bin/bash
# Developer tool: starting from an empty build-excluded.txt, compiles and leaves out each file that fails,
# round by round, until kotlinc and javac pass; the list of files not built yet is then as short as the
# tree allows. The last round's compiler output is in build/exclude.log.
set -u
cd "$(dirname "$0")/.."
: > build-excluded.txt
for i in $(seq 1 60); do
  scripts/src-tree.sh >/dev/null
  rm -rf target/classes   # classes of files left out must not stand in for them
  if mvn -B -q -o compile > build/exclude.log 2>&1; then echo "compiles after $i rounds"; break; fi
  new=$( { grep -oE "^\[ERROR\] file://$PWD/build/android/src/[^:]+" build/exclude.log | sed 's|.*/android/src/||'
           grep -oE "^\[ERROR\] $PWD/build/android/src/[^:]+\.java" build/exclude.log | sed 's|.*/android/src/||'; } | sort -u)
  [ -z "$new" ] && { echo "errors outside the source files:"; tail -20 build/exclude.log; exit 1; }
  echo "round $i: $(echo "$new" | wc -l) files left out"
  echo "$new" >> build-excluded.txt
done
python3 scripts/compact-excluded.py
