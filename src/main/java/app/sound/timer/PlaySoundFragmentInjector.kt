package app.sound.timer

/** Hilt's PlaySoundFragment_GeneratedInjector: implemented by app.di.FragmentComponentImpl. */
interface PlaySoundFragmentInjector
