"""Shared pieces of the stand-ins in stubs/: a small JSON-over-HTTP server, the JWT signing of the
sign-in server (HMAC-SHA256 with the key of the service's settings) and a Redis SET over RESP.

Not a stand-in itself; the stand-in scripts beside it import it.
"""
import base64
import hashlib
import hmac
import json
import os
import re
import socket
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


SETTINGS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "002_main", "src", "main", "resources",
                        "application.yml")
KEY = re.search(r"key-value:\s*(\S+)", open(SETTINGS, encoding="utf-8").read()).group(1).encode()


def b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def sign(head_and_body):
    return b64(hmac.new(KEY, head_and_body.encode(), hashlib.sha256).digest())


def bearer_ok(headers):
    """True when the Authorization header carries an unexpired JWT signed with KEY."""
    token = (headers.get("Authorization") or "")[7:].strip()
    head, _, rest = token.partition(".")
    body, _, sig = rest.partition(".")
    if not sig or not hmac.compare_digest(sign(head + "." + body), sig):
        return False
    claims = json.loads(base64.urlsafe_b64decode(body + "=" * (-len(body) % 4)))
    return claims.get("exp", 0) > time.time()


def restful(data, code=1, message="操作成功"):
    """The RestfulResponse shape that the finance service reads: code, message, data, meta."""
    return {"code": code, "msg": message, "data": data, "meta": {}}


def serve(port, routes, secured=False):
    """Serves routes {(method, path): handler(query, body, headers) -> (status, json_object)} on 127.0.0.1;
    secured: a request without a valid bearer token (bearer_ok) gets 401, as from a resource server."""

    class Handler(BaseHTTPRequestHandler):
        def _handle(self, method):
            url = urlparse(self.path)
            handler = routes.get((method, url.path))
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length else b""
            if handler is None:
                status, answer = 404, {"error": "not found", "path": url.path}
            elif secured and not bearer_ok(self.headers):
                status, answer = 401, {"error": "unauthorized", "error_description": "Full authentication is required"}
            else:
                try:
                    body = json.loads(raw) if raw.strip() else None
                except ValueError:
                    body = raw.decode("utf-8", "replace")
                status, answer = handler(parse_qs(url.query), body, self.headers)
            out = json.dumps(answer, ensure_ascii=False).encode("utf-8")
            self.send_response(status)
            self.send_header("Content-Type", "application/json;charset=UTF-8")
            self.send_header("Content-Length", str(len(out)))
            self.end_headers()
            self.wfile.write(out)

        def do_GET(self):
            self._handle("GET")

        def do_POST(self):
            self._handle("POST")

        def log_message(self, fmt, *args):
            print("%s %s" % (self.address_string(), fmt % args), flush=True)

    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()


def redis_set(key, value, host="127.0.0.1", port=6379):
    """SET key value on Redis through the RESP protocol; returns Redis's reply line."""
    parts = [b"SET", key.encode("utf-8"), value.encode("utf-8")]
    cmd = b"*%d\r\n" % len(parts) + b"".join(b"$%d\r\n%s\r\n" % (len(p), p) for p in parts)
    with socket.create_connection((host, port), timeout=5) as conn:
        conn.sendall(cmd)
        return conn.recv(1024).decode().strip()
