/*
 * Captures the generic type ArrayList<ServerType?>? as a Gson TypeToken.
 */
package com.quadadex.main

import com.quadadex.model.ServerType
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class ServerTypeListToken : TypeToken<ArrayList<ServerType?>?>()
