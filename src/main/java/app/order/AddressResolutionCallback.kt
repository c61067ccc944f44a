/*
 * Runs the location-settings check for the address screen. As a Task listener it receives the
 * settings result: on success it goes on to the permission check, and when the failure can be
 * resolved it launches the system resolution through the activity's settingsLauncher. As an
 * activity-result callback it asks for the settings again once a launched activity returns.
 */
package app.order

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.quadadex.order.views.AddressActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal  class AddressResolutionCallback(val activity: AddressActivity) : ActivityResultCallback<ActivityResult>,
    OnCompleteListener<LocationSettingsResponse> {
    /**
     * The result code is not read, so accepting and cancelling both lead to a fresh settings
     * request.
     */
    override fun onActivityResult(it: ActivityResult) {
        activity.requestLocationSettings()
    }

    override fun onComplete(task: Task<LocationSettingsResponse>) {
        try {
            // Throws the task's failure when it is an ApiException, which the catch below handles;
            // other failures are not caught here.
            task.getResult(ApiException::class.java)
            activity.checkLocationPermission()
        } catch (exception: ApiException) {
            exception.printStackTrace()
            // For status 6 the exception is cast to ResolvableApiException, and its resolution
            // intent, which must be non-null, is launched.
            if (exception.statusCode == 6) {
                val resolvable = exception as ResolvableApiException
                val intentSender = IntentSenderRequest.Builder(
                    resolvable.status.resolution!!
                ).build()
                activity.settingsLauncher.launch(intentSender)
            } else if (exception.statusCode == 8502) {
                activity.dismissDialogs()
            }
        }
    }
}
