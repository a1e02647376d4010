#!/usr/bin/env python3
"""Stand-in for the app's API server, http://api.example/ (a host that does not exist).

The app reaches it as its HTTP proxy: start `python3 stubs/server/api_server.py 8080` and give the
app -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080. It answers the version check from
releases.json, serves the ad list (ads.json) and the ad images in this folder, and records each
tracking request; GET /tracked lists those recorded."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
tracked = []


def read(name):
    with open(os.path.join(HERE, name), "rb") as f:
        return f.read()


def version_check(query):
    """The latest release for the pagename asked; status 1 when the asked version is older, else 0."""
    release = json.loads(read("releases.json")).get(query.get("pagename"))
    if release is None:
        return {"status": -1, "info": "unknown pagename"}
    return dict(release, status=1 if int(query.get("version", 0)) < release["version"] else 0)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        if url.path == "/app/ver":
            self.reply(json.dumps(version_check(query)).encode())
        elif url.path == "/app/ads":
            self.reply(read("ads.json"))
        elif url.path.startswith("/img/") and os.path.isfile(os.path.join(HERE, os.path.basename(url.path))):
            self.reply(read(os.path.basename(url.path)), "image/png")
        elif url.path == "/track":
            tracked.append(url.query)
            self.reply(b"{}")
        elif url.path == "/tracked":
            self.reply(json.dumps(tracked).encode())
        else:
            self.send_error(404)

    def reply(self, body, content_type="application/json"):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("API server stand-in on port", port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
