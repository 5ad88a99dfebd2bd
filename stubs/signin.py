"""Stand-in for the sign-in (OAuth2 authorization) server, which cannot be had here.

POST /oauth/token answers as that server does:
- grant_type=client_credentials, with the client's id and secret in an HTTP Basic header
  (the token that Oauth2AccessTokenTask fetches);
- grant_type=password&username=..&password=.. for a user of users.json; it also writes the user's
  SysUserInfo as JSON to Redis under sys_user_info:<username>, where CacheDataUtil reads it.
Tokens are JWTs signed (HMAC-SHA256) with the key that the service's settings name
(security.oauth2.resource.jwt.key-value in application.yml; see standin_common). Usage: python3 stubs/signin.py [port]
"""
import base64
import json
import os
import sys
import time
import uuid

from standin_common import b64, redis_set, serve, sign

USERS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "users.json"), encoding="utf-8"))
LIFETIME = 12 * 3600


def jwt(claims):
    head = b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
    body = b64(json.dumps(claims, ensure_ascii=False).encode("utf-8"))
    return "%s.%s.%s" % (head, body, sign(head + "." + body))


def grant(client_id, scope, user=None, authorities=()):
    claims = {"client_id": client_id, "scope": scope, "jti": str(uuid.uuid4()),
              "exp": int(time.time()) + LIFETIME, "authorities": list(authorities)}
    if user:
        claims["user_name"] = user
    return {"access_token": jwt(claims), "token_type": "bearer", "expires_in": LIFETIME,
            "scope": " ".join(scope), "jti": claims["jti"]}


def token(query, body, headers):
    grant_type = (query.get("grant_type") or [""])[0]
    auth = headers.get("Authorization") or ""
    client_id, _, secret = (base64.b64decode(auth[6:]).decode() if auth.startswith("Basic ") else "").partition(":")
    client = USERS["clients"].get(client_id)
    if client is None or client["secret"] != secret:
        return 401, {"error": "invalid_client", "error_description": "Bad client credentials"}
    if grant_type == "client_credentials":
        return 200, grant(client_id, client["scope"], authorities=client["authorities"])
    if grant_type == "password":
        name = (query.get("username") or [""])[0]
        user = USERS["users"].get(name)
        if user is None or user["password"] != (query.get("password") or [""])[0]:
            return 400, {"error": "invalid_grant", "error_description": "Bad credentials"}
        redis_set("sys_user_info:" + name, json.dumps(user["info"], ensure_ascii=False))
        return 200, grant(client_id, client["scope"], name, user["authorities"])
    return 400, {"error": "unsupported_grant_type", "error_description": grant_type}


if __name__ == "__main__":
    serve(int(sys.argv[1]) if len(sys.argv) > 1 else 9040, {("POST", "/oauth/token"): token})
