package com.elvator.support.stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import hosts.LoopbackNetwork;

/**
 * Stand-in for the cloud backup server (the app calls https://sync.example:8080/cloud/sync/...;
 * {@link #start()} points the JVM's HTTP and HTTPS proxies at this server on 127.0.0.1 through
 * hosts.LoopbackNetwork, HTTPS through a CONNECT tunnel with a certificate made for the run).
 * It keeps each uploaded zip in memory per account token and type and gives it back by id:
 * <ul>
 * <li>POST upload.do?token&type&name, body = the zip → {"code":200,"object":{id,name,size,cdate}}</li>
 * <li>GET list.do?token&type → {"code":200,"items":[{id,name,size,cdate},...]}</li>
 * <li>GET download.do?token&type&id → the zip, or 404</li>
 * </ul>
 * A request without a token answers {"code":401}.
 */
public class BackupServer {

    public static class Backup {
        public final int id;
        public final String token;
        public final String type;
        public final String name;
        public final byte[] data;
        public final long cdate;

        Backup(int id, String token, String type, String name, byte[] data) {
            this.id = id;
            this.token = token;
            this.type = type;
            this.name = name;
            this.data = data;
            this.cdate = System.currentTimeMillis();
        }

        String json() {
            return "{\"id\":" + id + ",\"name\":\"" + name.replace("\"", "") + "\",\"size\":" + data.length
                    + ",\"cdate\":" + cdate + "}";
        }
    }

    private final LoopbackNetwork net = new LoopbackNetwork();
    private final List<Backup> backups = new ArrayList<>();
    /** Requests that came in the clear (not over TLS). */
    public int clearRequests = 0;

    /** Starts the server and routes plain HTTP and HTTPS through it. */
    public static BackupServer start() throws IOException {
        BackupServer backupServer = new BackupServer();
        backupServer.net.httpAndHttps(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return backupServer.handle(request);
            }
        });
        return backupServer;
    }

    public void shutdown() throws IOException {
        net.close();
    }

    public synchronized List<Backup> getBackups() {
        return new ArrayList<>(backups);
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        if (request.getHandshake() == null) {
            clearRequests++;
        }
        // Through the proxy the request line holds the whole address.
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("/") ? "http://localhost" + target : target);
        String token = url.queryParameter("token");
        String type = url.queryParameter("type");
        if (token == null || token.isEmpty()) {
            return json("{\"code\":401,\"msg\":\"未登录\"}");
        }
        String action = url.pathSegments().get(url.pathSize() - 1);
        switch (action) {
            case "upload.do": {
                String name = url.queryParameter("name");
                Backup backup = new Backup(backups.size() + 1, token, type, name == null ? "backup.zip" : name,
                        request.getBody().readByteArray());
                backups.add(backup);
                return json("{\"code\":200,\"msg\":\"ok\",\"object\":" + backup.json() + "}");
            }
            case "list.do": {
                StringBuilder items = new StringBuilder();
                for (Backup backup : backups) {
                    if (backup.token.equals(token) && backup.type.equals(type)) {
                        items.append(items.length() == 0 ? "" : ",").append(backup.json());
                    }
                }
                return json("{\"code\":200,\"msg\":\"ok\",\"items\":[" + items + "]}");
            }
            case "download.do": {
                String id = url.queryParameter("id");
                for (Backup backup : backups) {
                    if (backup.token.equals(token) && String.valueOf(backup.id).equals(id)) {
                        return new MockResponse().setHeader("Content-Type", "application/zip")
                                .setBody(new Buffer().write(backup.data));
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }
}
