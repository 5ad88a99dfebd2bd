"""Shared pieces of the stand-ins in stubs/: a small JSON-over-HTTP server and a Redis SET over RESP.

Not a stand-in itself; the stand-in scripts beside it import it.
"""
import json
import socket
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


def restful(data, code=1, message="操作成功"):
    """The RestfulResponse shape that the finance service reads: code, message, data, meta."""
    return {"code": code, "msg": message, "data": data, "meta": {}}


def serve(port, routes):
    """Serves routes {(method, path): handler(query, body, headers) -> (status, json_object)} on 127.0.0.1."""

    class Handler(BaseHTTPRequestHandler):
        def _handle(self, method):
            url = urlparse(self.path)
            handler = routes.get((method, url.path))
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length else b""
            if handler is None:
                status, answer = 404, {"error": "not found", "path": url.path}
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
