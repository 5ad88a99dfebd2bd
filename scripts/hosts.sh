#!/usr/bin/env bash
# Brings up what the finance service needs, each only when it is not running yet:
# MariaDB (database dhcc_finance with the schema, database tjk with the TJK stand-in), Redis,
# RabbitMQ with the STOMP plugin and the relay's login, ZooKeeper on 2181 and the stand-ins in stubs/.
set -euo pipefail
cd "$(dirname "$0")/.."
RUN=.run
mkdir -p "$RUN"

up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
wait_port() {
    for _ in $(seq 1 90); do up "$1" && return 0; sleep 1; done
    echo "port $1 did not open" >&2
    return 1
}

up 3306 || start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
up 6379 || redis-server --daemonize yes --bind 127.0.0.1 -::1 --port 6379 --save "" --appendonly no \
    --dir /var/lib/redis --logfile /var/log/redis/ci.log
up 5672 || rabbitmq-server -detached
wait_port 3306
wait_port 6379
wait_port 5672

rabbitmqctl -q await_startup
up 61613 || rabbitmq-plugins -q enable rabbitmq_stomp
rabbitmqctl -q list_users | grep -q '^pms' || {
    rabbitmqctl -q add_user pms RELAY_PASSCODE_PLACEHOLDER
    rabbitmqctl -q set_permissions -p / pms '.*' '.*' '.*'
}

if ! up 2181; then
    [ -s "$RUN/classpath.txt" ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile="$RUN/classpath.txt"
    nohup java -cp "$(cat "$RUN/classpath.txt")" org.apache.zookeeper.server.ZooKeeperServerMain \
        2181 "$RUN/zookeeper-data" > "$RUN/zookeeper.log" 2>&1 < /dev/null &
fi

mariadb -uroot -e 'CREATE DATABASE IF NOT EXISTS dhcc_finance DEFAULT CHARACTER SET utf8mb4'
mariadb -uroot dhcc_finance < 002_main/src/main/resources/db/schema.sql
mariadb -uroot < stubs/tjk.sql

start_stub() { # port script
    up "$1" || { nohup python3 "stubs/$2.py" "$1" > "$RUN/$2.log" 2>&1 < /dev/null & }
}
start_stub 9040 signin
start_stub 9042 batch
start_stub 9043 system_service
start_stub 9044 nc
start_stub 22122 fastdfs

for port in 2181 9040 9042 9043 9044 22122 23000 61613; do wait_port "$port"; done
echo "hosts and stand-ins are up"
