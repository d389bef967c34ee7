#!/usr/bin/env bash
# Starts the app under Robolectric as a device would, with the backend stand-in, and writes a PNG of
# each screen shown: bash scripts/start.sh [intent-uri] (e.g. hpjy4399://main). Taps nothing.
# START_SCREENS sets the folder (default target/start-screens), START_SECONDS the time let pass (12).
set -euo pipefail
cd "$(dirname "$0")/.."
screens=$(realpath -m "${START_SCREENS:-target/start-screens}")
bash scripts/prepare.sh
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.uri="${1:-}" -Dstart.screens="$screens" \
    -Dstart.seconds="${START_SECONDS:-12}" -DtrimStackTrace=false -Dsurefire.useFile=false
echo "screens in $screens:"
ls "$screens"
