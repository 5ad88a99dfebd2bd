"""Stand-in for FastDFS (tracker and storage), which cannot be had here; serves the report templates
that FinancialStatementsServiceImple downloads through the tobato fastdfs-client.

Files are read from stubs/fdfs/<group>/<path>, e.g. group1/M00/00/00/x.xlsx for the store path
"group1/M00/00/00/x.xlsx". Speaks the binary protocol pieces of a download: every packet has a
10-byte header (8-byte big-endian body length, command, status); answers carry command 100 and
status 0, or 2 (ENOENT) for a missing group or file.
- tracker: 102/103 QUERY_FETCH_ONE/QUERY_UPDATE (group[16] + path) -> group[16] + ip[15] + port[8]
  naming this storage at 127.0.0.1;
- storage: 14 DOWNLOAD_FILE (offset[8] + size[8] + group[16] + path) -> the bytes (size 0 = to the end);
- both: 111 ACTIVE_TEST -> empty answer; 82 QUIT closes the connection.
Usage: python3 stubs/fastdfs.py [tracker_port] [storage_port]   (22122 and 23000 by default)
"""
import os
import socketserver
import struct
import sys
import threading

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "fdfs")
TRACKER_PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 22122
STORAGE_PORT = int(sys.argv[2]) if len(sys.argv) > 2 else 23000
ENOENT, EINVAL = 2, 22


def answer(body=b"", status=0):
    return struct.pack(">qBB", len(body), 100, status) + body


def locate(body):
    """(group, local file path) of a group[16] + path body; the file path is None outside ROOT."""
    group = body[:16].rstrip(b"\0").decode()
    path = os.path.normpath(os.path.join(ROOT, group, body[16:].decode()))
    return group, path if path.startswith(ROOT + os.sep) else None


def fetch_one(body):
    group, _ = locate(body)
    if not group or not os.path.isdir(os.path.join(ROOT, group)):
        return answer(status=ENOENT)
    return answer(group.encode().ljust(16, b"\0") + b"127.0.0.1".ljust(15, b"\0") + struct.pack(">q", STORAGE_PORT))


def download(body):
    offset, size = struct.unpack(">qq", body[:16])
    _, path = locate(body[16:])
    if path is None or not os.path.isfile(path):
        return answer(status=ENOENT)
    with open(path, "rb") as f:
        f.seek(offset)
        return answer(f.read(size) if size > 0 else f.read())


class Handler(socketserver.BaseRequestHandler):
    commands = {}

    def read(self, n):
        data = b""
        while len(data) < n:
            part = self.request.recv(n - len(data))
            if not part:
                raise EOFError
            data += part
        return data

    def handle(self):
        try:
            while True:
                length, cmd, _ = struct.unpack(">qBB", self.read(10))
                body = self.read(length)
                if cmd == 82:
                    return
                command = self.commands.get(cmd)
                self.request.sendall(answer() if cmd == 111 else command(body) if command else answer(status=EINVAL))
        except (EOFError, ConnectionError):
            pass


class Tracker(Handler):
    commands = {102: fetch_one, 103: fetch_one}


class Storage(Handler):
    commands = {14: download}


if __name__ == "__main__":
    socketserver.ThreadingTCPServer.allow_reuse_address = True
    socketserver.ThreadingTCPServer.daemon_threads = True
    storage = socketserver.ThreadingTCPServer(("127.0.0.1", STORAGE_PORT), Storage)
    threading.Thread(target=storage.serve_forever, daemon=True).start()
    print("FastDFS stand-in: tracker %d, storage %d, files in %s" % (TRACKER_PORT, STORAGE_PORT, ROOT), flush=True)
    socketserver.ThreadingTCPServer(("127.0.0.1", TRACKER_PORT), Tracker).serve_forever()
