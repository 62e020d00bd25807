#!/bin/bash
# The build and test command: prepares the AARs and resources, then compiles and runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/android-prep.sh
set +e
mvn -B -ntp ${MVN_ARGS:-} test 2>&1 | grep -vE '^\[(WARNING|INFO)\] *$|^\[WARNING\] file:|^w: '
status=${PIPESTATUS[0]}
exit "$status"
