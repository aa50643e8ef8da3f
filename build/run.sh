#!/usr/bin/env bash
# `build/run.sh test` builds and runs every test; `build/run.sh start` starts the app (Splash)
# under Robolectric and prints what Home shows. Both run with the status server stand-in up.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server.sh start
trap 'bash stubs/server.sh stop' EXIT
case "${1:-test}" in
  test) mvn -B test ;;
  start) mvn -q -B test -Dtest=AppStartTest#onlineStartShowsTheFeed -Dapp.start=print -Dsurefire.failIfNoSpecifiedTests=false ;;
  *) echo "usage: build/run.sh test|start" >&2; exit 2 ;;
esac
