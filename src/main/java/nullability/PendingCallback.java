/*
 * Implements one API callback with two behaviors chosen by kind. Kind 1 treats target as an
 * AccountPresenter and finishes an address deletion; any other kind treats target as a
 * MenuPresenter and loads favorites page by page. pageNumber and loading change meaning with kind:
 * page and view flag for favorites, list index and labeled flag for addresses. Each use casts
 * target, so its type must match kind or a ClassCastException follows.
 */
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

import logging.ErrorLogger;

public final class PendingCallback implements ApiCallback {
   // Selects which of the merged behaviours this instance provides.
   public final int kind;
   /**
    * Cast to AccountPresenter when kind is 1 and to MenuPresenter otherwise.
    */
   public final Object target;
   public int pageNumber;
   public boolean loading;

   /**
    * Fixes kind to 1, so this constructor always yields the address-deletion behavior.
    */
   public PendingCallback(AccountPresenter target, boolean loading, int pageNumber) {
      this.kind = 1;
      this.target = target;
      this.loading = loading;
      this.pageNumber = pageNumber;
   }

   /**
    * Any kind other than 1 selects the MenuPresenter favorites path.
    */
   public PendingCallback(int pageNumber, int kind, Object target, boolean loading) {
      this.kind = kind;
      this.target = target;
      this.pageNumber = pageNumber;
      this.loading = loading;
   }

   @Override
   public void onError(Object throwable) {
      switch (this.kind) {
         default: {
            ErrorLogger.log(throwable);
            String cartKey = AppPreferences.getCartKey();
            boolean loading = this.loading;
            // With no stored cart key the whole favorites list is shown; otherwise only what
            // getFavoritesAvailable returns.
            if (cartKey == null) {
               ((MenuPresenter)this.target).view.showFilteredCategories(((MenuPresenter)this.target).favorites, loading);
            } else {
               ((MenuPresenter)this.target).view.showFilteredCategories(((MenuPresenter)this.target).getFavoritesAvailable(), loading);
            }
            break;
         }
         // Logs, then shows an error text from ErrorHandler with the translated
         // deleting_address_error text as fallback.
         case 1:
            ErrorLogger.log(throwable);
            ((AccountPresenter)this.target).view.showError(ErrorHandler.getErrorMessage(throwable, "", AppPreferences.getInstance().translate("deleting_address_error")));
      }

   }

   @Override
   public void onSuccess(Object response) {
      switch (this.kind) {
         default: {
            JSONObject json;
            Pagination pagination;
            // A parse failure goes to onError, which still shows the current favorites, and stops
            // paging.
            try {
               json = new JSONObject(response.toString());
               pagination = Pagination.parse(json);
            } catch (JSONException e) {
               e.printStackTrace();
               this.onError(e);
               return;
            }

            int page = this.pageNumber;

            int totalPages;
            try {
               // Page 1 clears the visible favorites; pendingFavorites builds up across pages and
               // replaces them only on the last page.
               if (page == 1) {
                  ((MenuPresenter)this.target).favorites.clear();
               }

               JSONArray data = json.getJSONArray("data");
               Set favoriteIds = AppPreferences.getInstance().getFavorites();

               for(int i = 0; i < data.length(); ++i) {
                  JSONObject item = data.getJSONObject(i);
                  Favorite favorite = Favorite.parseFavorites(item);
                  favoriteIds.add(favorite.getAttributes().getItemId());
                  // A favorite whose item lookup gives null or empty is still recorded by id but
                  // not queued for display.
                  String itemName = ((MenuPresenter)this.target).loadItemJson(((MenuPresenter)this.target).database, favorite.getAttributes().getItemId());
                  if (itemName != null && !itemName.isEmpty()) {
                     ((MenuPresenter)this.target).pendingFavorites.add(favorite);
                  }
               }

               // The collected ids are merged into the stored favorites set and saved on every
               // page, not just the last.
               Set savedIds = AppPreferences.getInstance().getFavorites();
               savedIds.addAll(favoriteIds);
               AppPreferences.getInstance().saveFavorites(savedIds);
               totalPages = pagination.getTotalPages();
            } catch (JSONException e) {
               e.printStackTrace();
               this.onError(e);
               return;
            }

            boolean loading = this.loading;

            try {
               if (false) {
                  throw (JSONException)null;
               }

               // Example with 3 total pages: pages 1 and 2 request page + 1 with the same loading
               // flag, and page 3 moves pendingFavorites into favorites, clears pending and
               // updates the view.
               if (page == totalPages) {
                  ((MenuPresenter)this.target).favorites.clear();
                  ((MenuPresenter)this.target).favorites.addAll(((MenuPresenter)this.target).pendingFavorites);
                  ((MenuPresenter)this.target).pendingFavorites.clear();
                  // With no cart key the full favorites list is shown and the method returns
                  // early.
                  if (AppPreferences.getCartKey() == null) {
                     ((MenuPresenter)this.target).view.showFilteredCategories(((MenuPresenter)this.target).favorites, loading);
                     return;
                  }

                  ((MenuPresenter)this.target).getFavoritesAvailable();
                  ((MenuPresenter)this.target).view.showFilteredCategories(((MenuPresenter)this.target).getFavoritesAvailable(), loading);
               } else {
                  ((MenuPresenter)this.target).loadItemDetails(page + 1, loading);
               }
            } catch (JSONException e) {
               e.printStackTrace();
               this.onError(e);
            }
            break;
         }
         case 1:
            // Here loading picks the labeled or unlabeled list, and pageNumber is the position to
            // remove.
            boolean labeled = this.loading;
            int position = this.pageNumber;
            // The same position is used for the chosen sub-list and for addresses, so it must
            // index that address in both.
            if (labeled) {
               ((AccountPresenter)this.target).labeledAddresses.remove(position);
            } else {
               ((AccountPresenter)this.target).unlabeledAddresses.remove(position);
            }

            ((AccountPresenter)this.target).addresses.remove(position);
            ((AccountPresenter)this.target).view.onItemsLoaded(((AccountPresenter)this.target).addresses);
            ((AccountPresenter)this.target).view.showToast(AppPreferences.getInstance().translateOrDefault("address_deleted", "Address successfully deleted"));
      }

   }
}
