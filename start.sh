#!/usr/bin/env bash
# Starts the app: CategoriesListActivity launched under Robolectric (StartApp), which prints what
# the screen shows and writes target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsurefire.redirectTestOutputToFile=false "$@" | grep -E '(^|m)(==|  \|)' || true
