// Stands in for reCAPTCHA Enterprise's RecaptchaTasksClient (a Google service, not served): the task of a token for an action.
package com.google.android.recaptcha

import com.google.android.gms.tasks.Task

interface RecaptchaTasksClient {
    fun executeTask(action: RecaptchaAction): Task<String>
}
