// Stands in for reCAPTCHA Enterprise's RecaptchaAction (not served): the action a token is for.
package com.google.android.recaptcha

class RecaptchaAction(val action: String)
