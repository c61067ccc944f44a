package api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Customer feedback, sent as a multipart form.
 */
public interface ApiInterface {

    // parts: name, email, phone, subject, comment
    @Multipart
    @POST("feedback")
    Call<ResponseBody> submitFeedback(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name, @Part("email") RequestBody email,
                                      @Part("phone") RequestBody phone, @Part("subject") RequestBody subject, @Part("comment") RequestBody comment);

    // the same parts plus the file part "image"
    @Multipart
    @POST("feedback")
    Call<ResponseBody> submitFeedbackWithImage(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name, @Part("email") RequestBody email,
                                               @Part("phone") RequestBody phone, @Part("subject") RequestBody subject, @Part("comment") RequestBody comment,
                                               @Part MultipartBody.Part image);
}
