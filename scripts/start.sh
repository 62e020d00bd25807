#!/bin/bash
# The start command: builds, then lets Robolectric (the app's host) start the backend stand-in on
# 127.0.0.1:8080 and launch the launcher activity with the real Application; prints the visible texts and
# the current destination and writes target/start.png.
#   scripts/start.sh [--tap "TEXT or id name"]... [--link URL]   (START_LOG=true also prints the app's log)
set -euo pipefail
cd "$(dirname "$0")/.."
taps=""; link=""
while [ $# -gt 0 ]; do
  case "$1" in
    --tap) taps="${taps:+$taps;}$2"; shift 2 ;;
    --link) link="$2"; shift 2 ;;
    *) echo "usage: scripts/start.sh [--tap TEXT]... [--link URL]" >&2; exit 2 ;;
  esac
done
bash scripts/android-prep.sh
mvn -B -q ${MVN_ARGS:-} test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.taps="$taps" -Dstart.link="$link" -Dstart.log="${START_LOG:-false}" -DtrimStackTrace=false
