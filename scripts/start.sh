#!/usr/bin/env bash
# Starts the finance service from a clean checkout: the hosts and stand-ins, then the service itself.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/hosts.sh
mvn -B -q -DskipTests package
exec java -Duser.timezone=Asia/Shanghai -jar target/dhcc-finance-service-1.0.0.jar "$@"
