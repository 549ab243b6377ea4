/*
 * Callback contract for voiceprint enrollment and verification: each operation reports either a
 * result object on success or a Throwable on failure, with shared integer status codes numbered
 * zero through seven.
 */
package com.evrovan.speech.listener;

import com.evrovan.speech.voiceprint.result.EnrollmentResult;
import com.evrovan.speech.voiceprint.result.VerificationResult;

public interface VoicePrintListener {
  int ENROLLMENT_NEED_MORE = 0;
  int ENROLLMENT_READY = 1;
  int NEED_REENROLL = 2;
  int AUDIO_TOO_SHORT = 3;
  int AUTHORIZATION_FAILED = 4;
  int NOT_ENROLLED = 5;
  int SUCCESS = 6;
  int NO_AUDIO = 7;

  void onEnrollmentSuccess(EnrollmentResult result);

  void onEnrollmentFailed(Throwable throwable);

  void onVerificationSuccess(VerificationResult result);

  void onVerificationFailed(Throwable throwable);
}
