#!/usr/bin/env python3
# Stand-in for the study's gateway server (Python 3 standard library only).
"""Serves the app's gateway protocol under /v1/ and keeps its state in DIR/state.json.

Login codes go to DIR/outbox.txt (and stdout), uploads to DIR/device_data.jsonl, and feature
toggles come from DIR/toggles.json, which is written with the defaults when missing and may be
edited while the server runs. Start: python3 gateway_server.py --port 8765 --data DIR
"""
import argparse
import json
import os
import re
import secrets
import sys
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PREFIX = "/v1/"
PROGRAMS = ("paired_devices",)
DEFAULT_TOGGLES = {
    "wakeup_mode": "work_manager",
    "wakeup_cadence_minutes": "60",
    "schedule_after_run": "false",
    "pause_enabled": "true",
    "down_your_info_enabled": "true",
    "paired_devices_program_enabled": "true",
    "wakeup_push_notification": "false",
    "login_feature_toglle_pulling_enable": "true",
}


class ApiError(Exception):
    def __init__(self, status, code, title=None, message=None):
        super().__init__(code)
        self.status, self.body = status, {"code": code}
        if title is not None:
            self.body.update(title=title, message=message)


class Store:
    """The server's state: installations, pending codes, sessions, users (by e-mail)."""

    def __init__(self, data_dir):
        self.dir = data_dir
        self.lock = threading.Lock()
        os.makedirs(data_dir, exist_ok=True)
        self.state = {"installations": {}, "codes": {}, "sessions": {}, "users": {},
                      "nonces": {}, "app_key": secrets.token_hex(16)}
        if os.path.exists(self.path("state.json")):
            with open(self.path("state.json")) as f:
                self.state.update(json.load(f))
        if not os.path.exists(self.path("toggles.json")):
            with open(self.path("toggles.json"), "w") as f:
                json.dump(DEFAULT_TOGGLES, f, indent=2)
        self.save()

    def path(self, name):
        return os.path.join(self.dir, name)

    def save(self):
        tmp = self.path("state.json.tmp")
        with open(tmp, "w") as f:
            json.dump(self.state, f, indent=2)
        os.replace(tmp, self.path("state.json"))

    def append(self, name, line):
        with open(self.path(name), "a") as f:
            f.write(line + "\n")

    def user(self, email):
        return self.state["users"].setdefault(email, {
            "tos_version": None,
            "programs": {k: {"current_status": "registered", "ever_completed": False}
                         for k in PROGRAMS},
            "attestations": [],
        })

    def toggles(self):
        with open(self.path("toggles.json")) as f:
            return {k: v if isinstance(v, str) else json.dumps(v) for k, v in json.load(f).items()}


def make_handler(store, opts):
    class Handler(BaseHTTPRequestHandler):
        protocol_version = "HTTP/1.1"

        def do_GET(self):
            self.handle_call("GET")

        def do_POST(self):
            self.handle_call("POST")

        def handle_call(self, method):
            try:
                length = int(self.headers.get("Content-Length") or 0)
                raw = self.rfile.read(length) if length else b""
                if not self.path.startswith(PREFIX):
                    raise ApiError(404, "not_found")
                try:
                    body = json.loads(raw) if raw.strip() else {}
                except ValueError:
                    raise ApiError(400, "bad_request")
                if not isinstance(body, dict):
                    raise ApiError(400, "bad_request")
                with store.lock:
                    result = self.route(method, self.path[len(PREFIX):].split("?")[0], body)
                    store.save()
                self.reply(200, result)
            except ApiError as e:
                self.reply(e.status, {"error": e.body})
            except (KeyError, ValueError, TypeError):
                self.reply(400, {"error": {"code": "bad_request"}})

        def reply(self, status, obj):
            data = json.dumps(obj).encode()
            self.send_response(status)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def guard(self, installation, email):
            """The refusals the options ask for, from the installation's data and the e-mail."""
            if installation:
                if opts.min_version and int(installation.get("app_version_code", 0)) < opts.min_version:
                    raise ApiError(403, "force_update")
                country = (installation.get("mcc_country_sim") or installation.get("mcc_country_tower") or "").lower()
                if opts.countries and country not in opts.countries:
                    raise ApiError(403, "invalid_country")
                if opts.no_sim and str(installation.get("mcc_sim", "0")) in ("", "0"):
                    raise ApiError(403, "no_sim")
            if email and email.lower() in opts.disqualify:
                raise ApiError(403, "disqualified")

        def route(self, method, path, body):
            st = store.state
            installation_id = self.headers.get("X-Installation-Id") or ""
            installation = st["installations"].get(installation_id)
            if (method, path) == ("POST", "installations"):
                self.guard(body, None)
                installation_id = installation_id or uuid.uuid4().hex
                st["installations"][installation_id] = dict(installation or {}, **body)
                return {"installation_id": installation_id}
            if (method, path) == ("POST", "login/code"):
                email = str(body.get("email", "")).strip().lower()
                if not email:
                    raise ApiError(400, "bad_request")
                self.guard(installation, email)
                code = "%06d" % secrets.randbelow(10 ** 6)
                st["codes"][email] = code
                store.append("outbox.txt", "%s %s %s" % (time.strftime("%Y-%m-%dT%H:%M:%S"), email, code))
                print("code for %s: %s" % (email, code), flush=True)
                return {}
            if (method, path) == ("POST", "login"):
                email = str(body.get("email", "")).strip().lower()
                if not email or st["codes"].get(email) != str(body.get("code", "")).strip():
                    raise ApiError(400, "invalid_code")
                del st["codes"][email]
                self.guard(installation, email)
                token = secrets.token_hex(20)
                st["sessions"][token] = email
                store.user(email)
                return {"session_token": token}

            auth = self.headers.get("Authorization") or ""
            token = auth[len("Bearer "):] if auth.startswith("Bearer ") else ""
            email = st["sessions"].get(token)
            if not email:
                raise ApiError(401, "session_expired")
            self.guard(installation, email)
            user = store.user(email)
            program = re.fullmatch(r"programs/([a-z_]+)", path)
            if (method, path) == ("POST", "tos"):
                user["tos_version"] = int(body["version"])
            elif (method, path) == ("POST", "push_token"):
                user["push_token"] = str(body["token"])
            elif (method, path) == ("GET", "feature_toggles"):
                return store.toggles()
            elif (method, path) == ("GET", "study"):
                if opts.server_error_message:
                    raise ApiError(500, "server_error", opts.server_error_title, opts.server_error_message)
                return {"programs": user["programs"]}
            elif method == "POST" and program and program.group(1) in PROGRAMS:
                state = user["programs"][program.group(1)]
                state["current_status"] = str(body["status"])
                state["ever_completed"] = state["ever_completed"] or body["status"] == "completed"
            elif (method, path) == ("POST", "device_data"):
                store.append("device_data.jsonl", json.dumps(dict(
                    body, email=email, installation_id=installation_id, received=int(time.time() * 1000))))
            elif (method, path) == ("GET", "attestation/nonce"):
                nonce = secrets.token_urlsafe(24)
                st["nonces"][nonce] = token
                return {"nonce": nonce, "app_key": st["app_key"]}
            elif (method, path) == ("POST", "attestation"):
                if st["nonces"].pop(str(body.get("nonce")), None) != token:
                    raise ApiError(400, "invalid_nonce")
                user["attestations"].append({k: body.get(k) for k in ("nonce", "response", "error") if k in body})
            else:
                raise ApiError(404, "not_found")
            return {}

    return Handler


def main(argv=None):
    p = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    p.add_argument("--port", type=int, default=8765, help="0 picks a free port")
    p.add_argument("--data", default="gateway-data", help="directory for the state files")
    p.add_argument("--min-version", type=int, default=0,
                   help="installations with a lower app_version_code get force_update")
    p.add_argument("--countries", default="",
                   help="comma-separated SIM country codes allowed; others get invalid_country")
    p.add_argument("--no-sim", action="store_true", help="installations without a SIM get no_sim")
    p.add_argument("--disqualify", action="append", default=[], metavar="EMAIL",
                   help="this e-mail gets disqualified (may repeat)")
    p.add_argument("--server-error-message", default="", help="GET study answers with this server error")
    p.add_argument("--server-error-title", default="Server error")
    opts = p.parse_args(argv)
    opts.countries = {c.strip().lower() for c in opts.countries.split(",") if c.strip()}
    opts.disqualify = {e.strip().lower() for e in opts.disqualify}

    server = ThreadingHTTPServer(("127.0.0.1", opts.port), make_handler(Store(opts.data), opts))
    server.daemon_threads = True
    print("listening on %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    sys.exit(main())
