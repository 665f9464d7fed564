-- Prosody, the XMPP server of the live room's chat (job 20), for a run on this machine.
-- prosody/start.sh runs it in its data folder target/prosody, where these relative paths point
-- (the certificates folder is relative to this file's folder).
run_as_root = true
data_path = "."
pidfile = "prosody.pid"
log = "prosody.log"
plugin_paths = { "../../prosody" }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = true
modules_enabled = { "tls", "saslauth", "roster", "disco", "ping", "posix" }
modules_disabled = { "s2s", "offline" }
certificates = "../target/prosody"

-- the config's other.xmpp_server, the app's host and service name
VirtualHost "127.0.0.1"

-- the rooms: a live event's roomId is room<id>@conference
Component "conference" "muc"
    muc_room_locking = false
    modules_enabled = { "muc_no_password" }
