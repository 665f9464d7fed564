#!/usr/bin/env bash
# Starts prosody (prosody.cfg.lua beside this file) for the live room's chat, unless it runs
# already: data, pid file and log in target/prosody, a self-signed certificate for 127.0.0.1 and
# the truststore the test JVMs read (pom.xml), an account for each seeded user (uid, uuid in
# stubs/stubserver/data/users.json). Stop it by its pid: kill $(cat target/prosody/prosody.pid)
set -euo pipefail
cd "$(dirname "$0")/.."
command -v prosody >/dev/null || { echo "prosody/start.sh: prosody is not installed, the live chat has no server"; exit 0; }
mkdir -p target/prosody
cd target/prosody
if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then
  [ -f prosody.pid ] && kill -0 "$(cat prosody.pid)" 2>/dev/null ||
    echo "prosody/start.sh: port 5222 is taken by another server (ss -ltnp), the live chat runs on that one"
  exit 0
fi
if [ ! -f truststore.p12 ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 365 -subj /CN=127.0.0.1 -addext subjectAltName=IP:127.0.0.1 \
    -keyout 127.0.0.1.key -out 127.0.0.1.crt 2>/dev/null
  keytool -importcert -noprompt -alias prosody -file 127.0.0.1.crt -keystore truststore.p12 -storepass changeit
fi
cfg=../../prosody/prosody.cfg.lua
grep -o '"uid": *[0-9]*, *"uuid": *"[^"]*"' ../../stubs/stubserver/data/users.json | tr -d '":,' |
  while read -r _ uid _ uuid; do prosodyctl --config $cfg register "$uid" 127.0.0.1 "$uuid" >/dev/null 2>&1; done
prosody --config $cfg -D >/dev/null 2>&1
for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0; sleep 0.2; done
echo "prosody/start.sh: prosody did not start, see target/prosody/prosody.log"
