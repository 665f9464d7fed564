/*
 * Event payload sent over the bus: an optional type, target classes that receivers match by exact
 * class, the sending class, and string-keyed data.
 */
package com.velvoto.titan.base.event;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventMessage {
    private Class class_from;
    private EventType type;
    private HashMap<String, Object> mHashMap = new HashMap<>();
    private final ArrayList<Class> classes = new ArrayList<>();

    public EventMessage() {
    }

    public EventMessage(EventType eventType) {
        // The type-taking constructors reject a null type, while the class-only and empty
        // constructors leave the type null.
        if (eventType == null) {
            throw new NullPointerException("EventType == null");
        } else {
            this.type = eventType;
        }
    }

    public EventMessage(EventType eventType, Class... clazzes) {
        if (eventType == null) {
            throw new NullPointerException("EventType == null");
        } else {
            this.type = eventType;
            this.putClass(clazzes);
        }
    }

    public EventMessage(Class... clazzes) {
        this.putClass(clazzes);
    }

    public void setType(EventType eventType) {
        this.type = eventType;
    }

    public EventType getType() {
        return this.type;
    }

    /**
     * A null entry throws after earlier entries were already added. Duplicates are kept.
     */
    public void putClass(Class... clazzes) {
        for (Class clazz : clazzes) {
            if (clazz == null)
                throw new NullPointerException("class == null");
            classes.add(clazz);
        }
    }

    public ArrayList<Class> getClasses() {
        return this.classes;
    }

    public void setClass_from(Class aClass) {
        this.class_from = aClass;
    }

    public Class getClass_from() {
        // Falls back to EventActivity.class when no sender was set.
        return this.class_from == null ? EventActivity.class : this.class_from;
    }

    /**
     * A repeated key replaces its old value. Returns false only if the map put throws.
     */
    public boolean putData(String key, Object obj) {
        try {
            mHashMap.put(key, obj);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Object getData(String key) {
        return mHashMap.get(key);
    }
}
