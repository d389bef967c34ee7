#!/usr/bin/env bash
# The one command: builds the app and runs every test (extra arguments go to Maven).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare.sh
mvn -B test "$@"
