package unnamed;

import android.content.Context;

/**
 * A single shared instance wraps Context.getColor, which requires API level 23 or later.
 */
public final class ResourceHolder {
    public static final ResourceHolder compat = new ResourceHolder();

    public int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
