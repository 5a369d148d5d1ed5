package encoding

import com.lanrarel.shared_resources.utils.JsonUtils
import models.JsonModel

/** Writes the app's models as JSON through its Moshi. */
object JsonSerialization {
    class Json {
        /**
         * The adapter is picked by the model's runtime class, not by JsonModel.
         */
        fun encode(model: JsonModel): String = JsonUtils.moshi.adapter<JsonModel>(model.javaClass).toJson(model)
    }

    @JvmField
    val json = Json()
}
