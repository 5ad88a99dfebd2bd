"""Stand-in for dhcc-system-service (VoucherTaskMonitorFeignClient), which cannot be had here.

GET .../sys-dict-info/searchDictInfoByDictName and .../selectDictInfoByDictField take the query
parameter list (list=a&list=b or list=a,b) and answer a RestfulResponse whose data holds the
SysDictInfo entries of dict-info.json whose dictField is in that list, by sortNo. A call without a
valid bearer token (the service's client-credentials token) gets 401, as from the real service.
Usage: python3 stubs/system_service.py [port]   (port 9043 by default)
"""
import json
import os
import sys

from standin_common import restful, serve

DICT = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "dict-info.json"), encoding="utf-8"))
PREFIX = "/dhcc-system-service/api/v1/sys-dict-info"


def lookup(query, body, headers):
    fields = {name for value in query.get("list", []) for name in value.split(",") if name}
    found = [d for d in DICT if d["dictField"] in fields]
    return 200, restful(sorted(found, key=lambda d: (d["dictField"], d.get("sortNo") or 0)))


if __name__ == "__main__":
    serve(int(sys.argv[1]) if len(sys.argv) > 1 else 9043, secured=True, routes={
        ("GET", PREFIX + "/searchDictInfoByDictName"): lookup,
        ("GET", PREFIX + "/selectDictInfoByDictField"): lookup,
    })
