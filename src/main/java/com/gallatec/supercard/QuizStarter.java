/*
 * Runnable that calls startQuiz on the NormalQuiz that posts it to its window.
 */
package com.gallatec.supercard;

class QuizStarter implements Runnable {

    final NormalQuiz quiz;

    QuizStarter (NormalQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void run () {
        quiz.startQuiz();
    }

}
