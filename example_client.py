#!/usr/bin/env python3
# Example client of the py4j gateway cn.selmetix.GoldenEntryPoint: the Python side's part, written with
# the standard library only (py4j's Python package is not needed). It speaks py4j's text protocol over the
# gateway's socket (127.0.0.1:25333, py4j's default): it asks the entry point for getMyLoad(), calls
# getData(1, "INT32", ...) and getDataInterval(2, interval, "REAL32", ...) on it, then prints the two files
# they wrote ("value,yyyy-MM-dd HH:mm:ss" lines).
# Usage: python3 example_client.py [count [start [interval-ms]]]   (defaults: 12, "2024-01-01 00:00:05", 1000)
import os
import socket
import sys
import tempfile


def arg(value):
    # one argument line of a py4j command: a type letter, then the value
    if isinstance(value, int):
        return "i%d" % value
    return "s" + value.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n")


class Gateway:
    def __init__(self, host="127.0.0.1", port=25333):
        self.sock = socket.create_connection((host, port))
        self.reader = self.sock.makefile("r", encoding="utf-8", newline="\n")

    def call(self, target, method, *args):
        # "c" (call), the target object id ("t" is the entry point), the method, the arguments, "e" (end)
        lines = ["c", target, method] + [arg(a) for a in args] + ["e"]
        self.sock.sendall(("\n".join(lines) + "\n").encode("utf-8"))
        answer = self.reader.readline().rstrip("\n")
        if answer.startswith("!x"):  # an exception; "!xro5" names the Throwable, whose toString() we fetch
            detail = answer[2:]
            if detail.startswith("r"):
                detail = self.call(detail[1:], "toString")
            raise RuntimeError("%s.%s failed: %s" % (target, method, detail))
        kind, value = answer[2:3], answer[3:]  # "!y" then a type letter: v void, r reference, s string, i int ...
        if kind == "r":
            return value  # the id of the Java object, for later calls
        return None if kind in ("v", "n") else value

    def close(self):
        self.sock.close()


def main():
    count = int(sys.argv[1]) if len(sys.argv) > 1 else 12
    start = sys.argv[2] if len(sys.argv) > 2 else "2024-01-01 00:00:05"
    interval = sys.argv[3] if len(sys.argv) > 3 else "1000"
    folder = tempfile.mkdtemp(prefix="golden-")
    int_file = os.path.join(folder, "point1_int32.txt")
    real_file = os.path.join(folder, "point2_real32.txt")

    gateway = Gateway()
    try:
        my_load = gateway.call("t", "getMyLoad")
        gateway.call(my_load, "getData", 1, "INT32", count, start, int_file)
        gateway.call(my_load, "getDataInterval", 2, interval, "REAL32", count, start, real_file)
    finally:
        gateway.close()

    for title, path in (("getData(1, INT32, %d, %s)" % (count, start), int_file),
                        ("getDataInterval(2, %s, REAL32, %d, %s)" % (interval, count, start), real_file)):
        print("== %s -> %s" % (title, path))
        with open(path, encoding="utf-8") as f:
            print(f.read(), end="")


if __name__ == "__main__":
    main()
