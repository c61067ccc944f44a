package nullability;

import android.view.View;
import androidx.appcompat.widget.ActionBarContextView;
import app.dispatch5.ApiCallback;
import com.quadadex.account.AccountPresenter;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Favorite;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import w1.f0_2;
import logging.ErrorLogger;

/**
 * PendingCallback's members that copy library internals, moved here verbatim: AppCompat
 * ActionBarContextView's visibility-animation listener (R8-named w1.f0_2 callbacks calling the
 * view's R8-named private members a/b/C), an R8-named widget's paging constructor (j9.a_2) and a
 * digest-holder constructor. No app code calls them. Left out of the build.
 */
public final class PendingCallbackLibraryCopies implements f0_2 {
   public final int kind;
   public final Object target;
   public int pageNumber;
   public boolean loading;

   /**
    * Kind 5 keeps the digest in target and the length in pageNumber.
    */
   public PendingCallbackLibraryCopies(MessageDigest messageDigestAlgorithm, int length) {
      this.kind = 5;
      ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
      this.target = messageDigestAlgorithm;
      this.pageNumber = length;
   }

   /**
    * Kind 3. The widget is cast to View, so it must be one; paging starts at 0 and not loading.
    */
   public PendingCallbackLibraryCopies(j9.a_2 widget) {
      this.kind = 3;
      this.loading = false;
      this.pageNumber = 0;
      this.target = (View)widget;
   }

   /**
    * Kind 4, the only constructor whose target suits a(), b() and c(); pageNumber stays 0.
    */
   public PendingCallbackLibraryCopies(ActionBarContextView view) {
      this.kind = 4;
      this.target = view;
      this.loading = false;
   }

   @Override
   public void a() {
      // Stays set until b() runs, and while set c() does nothing.
      this.loading = true;
   }

   @Override
   public void b() {
      ActionBarContextView.a((ActionBarContextView)this.target);
      this.loading = false;
   }

   @Override
   public void c() {
      // Acts only when a() has not been called since the last b(), or never.
      if (!this.loading) {
         ActionBarContextView view = (ActionBarContextView)this.target;
         view.C = null;
         ActionBarContextView.b(view, this.pageNumber);
      }
   }
}
