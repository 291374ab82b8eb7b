package com.quatalin.cardemulation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializes objects to text through Settings2, with field exclusions, adapters and an optional
 * root name.
 */
public class JsonDumper {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private boolean prettyPrint;

    private String rootName;

    private Map adapterMap = new HashMap();

    private List pathPatterns = new ArrayList();

    private ClassHandlerCache handlerCache = new ClassHandlerCache(TypeAdapterRegistry.getTypeAdapters());

    protected void addExclusion(String str) {
        // 46 is '.'. For "a.b.c" this adds parent "a.b" flagged true unless it is a wildcard, then
        // "a.b.c" flagged false. With no dot past index 0, only the full name is added.
        int iLastIndexOf = str.lastIndexOf(46);
        if (iLastIndexOf > 0) {
            PathPattern fieldFilter = new PathPattern(str.substring(0, iLastIndexOf), true);
            if (!fieldFilter.isWildcard()) {
                this.pathPatterns.add(fieldFilter);
            }
        }
        this.pathPatterns.add(new PathPattern(str, false));
    }

    public JsonDumper excludeFields(String... strArr) {
        for (String str : strArr) {
            addExclusion(str);
        }
        return this;
    }

    public String dump(Object obj) {
        // Each call writes into a fresh StringBuilder at shallow copy depth.
        return dumpInternal(obj, CopyDepth.SHALLOW, new StringBuilderSink(new StringBuilder()));
    }

    protected String dumpInternal(Object data, CopyDepth depth, CommandChannel buffer) {
        Settings2 fieldCache = Settings2.current();
        fieldCache.setRootName(this.rootName);
        fieldCache.setPrettyPrint(this.prettyPrint);
        fieldCache.setChannel(buffer);
        fieldCache.setCopyDepth(depth);
        fieldCache.setHandlerCache(this.handlerCache);
        fieldCache.setAdapterMap(this.adapterMap);
        fieldCache.setPathPatterns(this.pathPatterns);

        try {
            String strip = fieldCache.getRootName();
            // A null or whitespace-only root name serializes the value without a wrapper.
            if (strip == null || strip.trim().equals("")) {
                fieldCache.serialize(data);
            } else {
                // Wrap the output in an object under the root name
                fieldCache.beginObject();
                fieldCache.writeName(strip);
                fieldCache.serialize(data);
                fieldCache.endObject();
            }
            return fieldCache.getChannel().toString();
        } finally {
            // Released even when serialization throws.
            Settings2.release();
        }
    }

    public JsonDumper registerAdapter(ObjectConsumer objectConsumer, Class... clsArr) {
        // One wrapper instance is shared by every class passed in.
        TrackingWrapper trackingWrapper = new TrackingWrapper(objectConsumer);
        for (Class cls : clsArr) {
            this.handlerCache.cacheHandler(cls, trackingWrapper);
        }
        return this;
    }
}
