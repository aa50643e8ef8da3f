#!/bin/bash
# Starts/stops the status server stand-in (stubs/server/StatusServer.java), which stands in for the
# app's PHP backend at status-server.example, status-host.example, status.example and captions.example.
# start: makes (once) a self-signed certificate for those names in target/stubs/server.jks and a trust
# store holding it, target/stubs/truststore.jks (password changeit, for surefire's argLine), then runs
# the server in the background on 127.0.0.1:443 and records its PID in target/stubs/server.pid.
# stop: ends the process with that PID and waits (bounded) until it has exited.
set -e
cd "$(dirname "$0")/.."
dir=target/stubs
pidfile=$dir/server.pid
case "$1" in
  start)
    mkdir -p "$dir"
    if [ -f "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then
      echo "status server already running (PID $(cat "$pidfile"))"; exit 0
    fi
    if [ ! -f "$dir/server.jks" ]; then
      rm -f "$dir/truststore.jks"
      keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -storetype JKS \
        -keystore "$dir/server.jks" -storepass changeit -keypass changeit -dname "CN=status-server.example" \
        -ext "SAN=dns:status-server.example,dns:status-host.example,dns:status.example,dns:captions.example,dns:localhost,ip:127.0.0.1" \
        >/dev/null 2>&1
    fi
    if [ ! -f "$dir/truststore.jks" ]; then
      keytool -exportcert -rfc -alias server -keystore "$dir/server.jks" -storepass changeit -file "$dir/server.crt" >/dev/null 2>&1
      keytool -importcert -noprompt -alias status-server -file "$dir/server.crt" -storetype JKS \
        -keystore "$dir/truststore.jks" -storepass changeit >/dev/null 2>&1
    fi
    nohup java stubs/server/StatusServer.java "$dir/server.jks" 443 >"$dir/server.log" 2>&1 &
    echo $! >"$pidfile"
    for _ in $(seq 150); do
      # Our own process must report that it listens (not some earlier one still holding the port).
      if grep -q listening "$dir/server.log" && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
        echo "status server started (PID $(cat "$pidfile"))"; exit 0
      fi
      kill -0 "$(cat "$pidfile")" 2>/dev/null || break
      sleep 0.2
    done
    echo "status server did not start; see $dir/server.log" >&2
    cat "$dir/server.log" >&2
    exit 1
    ;;
  stop)
    if [ -f "$pidfile" ]; then
      pid=$(cat "$pidfile")
      kill "$pid" 2>/dev/null || true
      for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
      rm -f "$pidfile"
      echo "status server stopped"
    fi
    ;;
  *)
    echo "usage: $0 start|stop" >&2; exit 2
    ;;
esac
