package app.transform;

import android.content.Context;

import g4.p_2;

import i4.D_2;

import java.security.MessageDigest;

/**
 * Stateless pass-through: the shared instance returns each resource as given, ignores width and
 * height, and adds nothing to the digest.
 */
public final class IdentityTransformation implements p_2 {
    public static final IdentityTransformation instance = new IdentityTransformation();

    @Override // g4.p_2
    public final D_2 b(Context context, D_2 resource, int width, int height) {
        return resource;
    }

    @Override // g4.p_2
    public final void a(MessageDigest messageDigest) {
    }
}
