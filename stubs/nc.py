"""Stand-in for the NC system that the finance service pushes to, which cannot be had here.

- POST /nc/pushAdvance (dhcc.nc.pushAdvanceInterface): the SOAP 1.1 call queryPrjBalance whose
  <string> holds a JSON array of {xtxmbh, accnum, begindate, enddate}, the first with both dates;
  answers the advance rows of ADVANCES (filtered by xtxmbh when given) as a JSON array between
  <return> and </return>, not XML-escaped, as the service cuts it out; a malformed call gets a
  SOAP Fault with HTTP 500.
- POST /nc/pushVoucher (dhcc.nc.pushVoucherInterface): the <ufinterface billtype="vouchergl">
  document (GBK) with one voucher_head and its details/item lines; checks the head and line fields
  and that debits equal credits; answers <ufinterface ... successful="Y|N"> with a <sendresult>
  holding resultcode and resultdescription, in one write (the service reads only what is
  available at once).
Every call is kept in memory and listed at GET /received.
Usage: python3 stubs/nc.py [port]   (port 9044 by default)
"""
import json
import re
import sys
import time
import xml.etree.ElementTree as ET
from decimal import Decimal, InvalidOperation
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

ADVANCES = [
    {"xtxmbh": "XT2019001", "xtzxmbh": "XT2019001-01", "xtxmqc": "稳盈1号集合资金信托计划",
     "bankc": "110060212018800012345", "jocc": 1250000.00, "docc": 300000.00},
    {"xtxmbh": "XT2019002", "xtzxmbh": "XT2019002-01", "xtxmqc": "安鑫2号单一资金信托",
     "bankc": "110060212018800067890", "jocc": 480000.00, "docc": 0.00},
]
HEAD = ("pk_vouchertype", "year", "pk_system", "pk_accountingbook", "period", "prepareddate", "pk_prepared",
        "pk_org", "pk_group")
AMOUNTS = ("debitamount", "creditamount", "localdebitamount", "localcreditamount")
RECEIVED = []
SOAP = ('<soap:Envelope xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/"><soap:Body>%s'
        '</soap:Body></soap:Envelope>')


class Bad(Exception):
    pass


def parse_xml(raw):
    head = re.match(rb'\s*<\?xml[^>]*encoding="([^"]+)"', raw)
    text = raw.decode(head.group(1).decode() if head else "utf-8")
    try:
        return text, ET.fromstring(re.sub(r"^\s*<\?xml[^>]*\?>", "", text))
    except ET.ParseError as e:
        raise Bad("XML 格式错误: %s" % e)


def local(el):
    return el.tag.rsplit("}", 1)[-1]


def advance(root):
    call = next((e for e in root.iter() if local(e) == "queryPrjBalance"), None)
    arg = None if call is None else next((e for e in call if local(e) == "string"), None)
    if local(root) != "Envelope" or arg is None:
        raise Bad("缺少 queryPrjBalance/string")
    try:
        query = json.loads(arg.text or "")
    except ValueError:
        raise Bad("string 不是 JSON")
    if not isinstance(query, list) or not query or not all(isinstance(q, dict) for q in query):
        raise Bad("string 应为非空 JSON 对象数组")
    if not all(re.fullmatch(r"\d{4}-\d{2}-\d{2}", str(query[0].get(k))) for k in ("begindate", "enddate")):
        raise Bad("begindate/enddate 应为 yyyy-MM-dd")
    wanted = {q.get("xtxmbh") for q in query}
    rows = ADVANCES if "" in wanted or None in wanted else [a for a in ADVANCES if a["xtxmbh"] in wanted]
    body = ('<ns1:queryPrjBalanceResponse xmlns:ns1="http://itf.gl.nc/IQueryBalanceItf"><return>%s</return>'
            '</ns1:queryPrjBalanceResponse>' % json.dumps(rows, ensure_ascii=False))
    return 200, SOAP % body


def voucher(root):
    head = root.find("voucher/voucher_head")
    if root.tag != "ufinterface" or root.get("billtype") != "vouchergl" or head is None:
        raise Bad("应为 ufinterface billtype=vouchergl 且含 voucher/voucher_head")
    empty = [k for k in HEAD if not (head.findtext(k) or "").strip()]
    if empty:
        raise Bad("表头字段为空: " + ",".join(empty))
    items = head.findall("details/item")
    if not items:
        raise Bad("凭证没有分录")
    debit = credit = Decimal(0)
    for n, item in enumerate(items, 1):
        if not (item.findtext("accsubjcode") or "").strip() or not (item.findtext("pk_currtype") or "").strip():
            raise Bad("第%d条分录科目或币种为空" % n)
        try:
            money = {k: Decimal(item.findtext(k)) for k in AMOUNTS}
        except (InvalidOperation, TypeError):
            raise Bad("第%d条分录金额不是数字" % n)
        debit += money["localdebitamount"]
        credit += money["localcreditamount"]
    if debit != credit:
        raise Bad("借贷不平衡: 借方 %s 贷方 %s" % (debit, credit))
    no = len(RECEIVED) + 1
    return 200, sendresult("Y", "1", "单据%d处理完毕, 共%d条分录" % (no, len(items)), "NC%016d" % no)


def sendresult(ok, code, text, pk=""):
    return ('<?xml version="1.0" encoding="UTF-8"?>\n<ufinterface billtype="vouchergl" filename="" isexchange="Y" '
            'replace="Y" roottag="sendresult" sender="nc65" successful="%s"><sendresult><billpk>%s</billpk>'
            '<resultcode>%s</resultcode><resultdescription>%s</resultdescription></sendresult></ufinterface>'
            % (ok, pk, code, escape(text)))


def fail(path, message):
    if path == "/nc/pushAdvance":
        return 500, SOAP % ("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>%s</faultstring></soap:Fault>"
                            % escape(message))
    return 200, sendresult("N", "-1", message)


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, text, ctype):
        out = text.encode("utf-8")
        self.log_request(status)
        self.wfile.write(b"HTTP/1.0 %d %s\r\nContent-Type: %s;charset=UTF-8\r\nContent-Length: %d\r\n\r\n%s" % (
            status, self.responses.get(status, ("",))[0].encode(), ctype.encode(), len(out), out))

    def do_GET(self):
        if self.path != "/received":
            return self.reply(404, '{"error": "not found"}', "application/json")
        self.reply(200, json.dumps(RECEIVED, ensure_ascii=False), "application/json")

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        path, text, error = self.path, raw.decode("utf-8", "replace"), None
        try:
            if path not in ("/nc/pushAdvance", "/nc/pushVoucher"):
                return self.reply(404, '{"error": "not found"}', "application/json")
            text, root = parse_xml(raw)
            status, answer = (advance if path == "/nc/pushAdvance" else voucher)(root)
        except (Bad, LookupError, UnicodeDecodeError) as e:
            error = str(e)
            status, answer = fail(path, error)
        RECEIVED.append({"path": path, "time": time.strftime("%Y-%m-%d %H:%M:%S"), "ok": error is None,
                         "error": error, "body": text})
        self.reply(status, answer, "text/xml")


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 9044), Handler).serve_forever()
