/*
 * Builds sticky EventBus events and addresses them to receivers by fully qualified class name. A
 * caller takes a fresh DefaultEvent from getDefault(), chains obj, data and what, then calls
 * sendEvent with tags or classes; that copies the fields into a YaboEvent and posts it sticky. A
 * receiver passes itself to needGetEvent to see whether its class name is among the tags. It then
 * calls setHandled so the sticky copy is not delivered to later subscribers.
 */
package com.tallenor.framework.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YaboEvent {
    private Object obj;
    private Bundle data;
    private int what;                       // Message.what
    private List<String> tagList;           // class or tag name

    private YaboEvent(DefaultEvent event) {
        this.obj = event.obj;
        this.data = event.data;
        this.what = event.what;
        // The copy keeps the posted event's tags fixed when the same builder is reused, because
        // sendEvent clears and refills the builder's list.
        this.tagList = new ArrayList<>(event.tagList);
    }

    /**
     * Only the exact runtime class name counts, so a subclass does not match a tag naming its
     * parent; a null argument throws NullPointerException.
     */
    public boolean needGetEvent(Object obj) {
        for (String it : tagList) {
            if (TextUtils.equals(obj.getClass().getName(), it)) {
                return true;
            }
        }
        return false;
    }

    // getter
    public Object getObj() {
        return obj;
    }

    public Bundle getData() {
        return data;
    }

    public int getWhat() {
        return what;
    }

    // handle event
    public void setHandled() {
        // EventBus keeps one sticky event per class, so a newer YaboEvent replaces this one; this
        // call then removes nothing.
        EventBus.getDefault().removeStickyEvent(this);
    }

    public static final class DefaultEvent {
        private Object obj;
        private Bundle data;
        private int what;                       // Message.what
        private List<String> tagList = new ArrayList<>();       // class or tag name

        DefaultEvent() {
        }

        public DefaultEvent obj(Object obj) {
            this.obj = obj;
            return this;
        }

        public DefaultEvent data(Bundle data) {
            this.data = data;
            return this;
        }

        public DefaultEvent what(int what) {
            this.what = what;
            return this;
        }

        /**
         * A null array returns silently, and an empty one posts an event that no receiver matches.
         * A duplicate tag throws, which is logged, and nothing is posted.
         */
        public void sendEvent(String... tags) {
            if (tags == null) {
                return;
            }
            try {
                tagList.clear();
                for (String it : tags) {
                    if (tagList.contains(it)) {
                        throw new RuntimeException("please create use Event.getDefault() send event");
                    } else {
                        tagList.add(it);
                    }
                }
                YaboEvent event = new YaboEvent(this);
                EventBus.getDefault().postSticky(event);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * Uses each class's getName(), so receivers match by fully qualified name. A null element
         * or a repeated class is caught and logged without posting.
         */
        public void sendEvent(Class<?>... clas) {
            if (clas == null) {
                return;
            }
            try {
                tagList.clear();
                for (Class<?> it : clas) {
                    String tagName = it.getName();
                    if (tagList.contains(tagName)) {
                        throw new RuntimeException("please create use Event.getDefault() send event");
                    } else {
                        tagList.add(tagName);
                    }
                }
                YaboEvent event = new YaboEvent(this);
                EventBus.getDefault().postSticky(event);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Each call makes a new builder, so fields set for one event never leak into another.
     */
    public static DefaultEvent getDefault() {
        return new DefaultEvent();
    }
}
