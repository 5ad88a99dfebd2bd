"""Stand-in for dhcc-batch (BatchTaskMonitorFeignClient, http://localhost:9042), which cannot be had here.

- .../batch-task-info/updateBatchTaskMonitorState records each task state it receives (kept in memory,
  readable at GET /states) and answers success;
- .../Count-Instest-fee/countInstestFee computes the day-count interest or fee of a loan or fee item
  (batchType "2" = loan interest, "1" = fee) over [startDate, endDate] from the principal and yearly
  rate in batch-rates.json: amount = principal * rate * days / 360, VAT = amount / 1.06 * 0.06 and
  the surcharge 12% of the VAT, each rounded to cents.
Like the real service it is a resource server: a call without a valid bearer token (the service's
client-credentials token) gets 401. Usage: python3 stubs/batch.py [port]
"""
import json
import os
import sys
from datetime import date
from decimal import ROUND_HALF_UP, Decimal

from standin_common import restful, serve

RATES = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "batch-rates.json")))
PREFIX = "/dhcc-batch/api/v1"
STATES = []
CENT = Decimal("0.01")


def update_state(query, body, headers):
    if not isinstance(body, dict):
        return 400, restful(None, -1, "请求体应为 JSON 对象")
    STATES.append(body)
    return 200, restful(None)


def count_fee(query, body, headers):
    try:
        start, end = (date.fromisoformat(body[k][:10]) for k in ("startDate", "endDate"))
    except (TypeError, KeyError, ValueError):
        return 400, restful(None, -1, "startDate/endDate 应为 yyyy-MM-dd")
    loan = body.get("batchType") == "2"
    item = RATES["loans" if loan else "fees"].get(body.get("loanId" if loan else "feeId") or "", RATES["default"])
    days = max((end - start).days + 1, 0)
    amount = (Decimal(str(item["principal"])) * Decimal(str(item["rate"])) * days / 360).quantize(CENT, ROUND_HALF_UP)
    tax = (amount / Decimal("1.06") * Decimal("0.06")).quantize(CENT, ROUND_HALF_UP)
    money = {"feeAmount": 0 if loan else float(amount), "interestAmount": float(amount) if loan else 0,
             "taxAmount": float(tax), "addTaxAmount": float((tax * Decimal("0.12")).quantize(CENT, ROUND_HALF_UP))}
    return 200, restful(money)


if __name__ == "__main__":
    serve(int(sys.argv[1]) if len(sys.argv) > 1 else 9042, secured=True, routes={
        ("POST", PREFIX + "/batch-task-info/updateBatchTaskMonitorState"): update_state,
        ("POST", PREFIX + "/Count-Instest-fee/countInstestFee"): count_fee,
        ("GET", "/states"): lambda q, b, h: (200, STATES),
    })
