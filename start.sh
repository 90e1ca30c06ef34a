#!/usr/bin/env bash
# Starts the app: CategoriesListActivity launched under Robolectric (StartApp), which prints what
# the screen shows and writes target/start-screen.png. Optional: a newspaper name to tap in the
# drawer, then a row number to open, e.g. bash start.sh "The Star" 0.
set -euo pipefail
cd "$(dirname "$0")"
START_PAPER="${1:-}" START_ROW="${2:-}" mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsurefire.redirectTestOutputToFile=false | grep -E '(^|m)(==|  \|)' || true
