-- The app joins a room with its user's uuid as password, which would become the room's password
-- and keep every other user out: a new room is made without one.
module:hook("muc-room-pre-create", function(event)
    event.room._data.password = nil;
end, -1);
