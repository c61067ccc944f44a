/*
 * Holds one server choice: a reassignable base URL, a display name, a content URL prefix and a
 * production flag.
 */
package com.quadadex.model

data class ServerType (var url:String,
                       val displayName: String,
                       val contentUrlPrefix:String,
                       val isProd:Boolean)
