#!/bin/bash
# The build and test command: prepares the AARs and resources, then compiles and runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/android-prep.sh
mvn -B -ntp ${MVN_ARGS:-} test 2>&1 | grep -vE '^\[(WARNING|INFO)\] *$|^\[WARNING\] file:|^w: ' || true
test "${PIPESTATUS[0]}" = 0
