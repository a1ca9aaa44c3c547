import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;

public class Diagramas_de_Fases extends PApplet {

	// -- VARIÁVEIS GERAIS --//

	// Cursor
	float xcursor = 70;
	float ycursor = 70;
	float composicao;

	// Background
	PImage aco;
	PImage nicu;
	PImage pbsn;
	PFont fontText;
	///////////////////////////////////////////////
	// TIPOS DO DIAGRAMA
	// 1 - Cu-Ni
	// 2 - Pb-Sn
	// 3 - Aço

	int tipo = 0;// 0=N, 1=CuNi, 2=PbSn, 3=Aço

	// ------------------------GRÁFICO DO AÇO-----------------------------//
	String fase = "LÍQUIDO";

	/**
	 * pg is the micrograph canvas. The mask and shape buffers must match its size, because masks
	 * are cut with width and height of the sketch.
	 */
	PGraphics pg; // principal
	PGraphics pgMask1; // mascara grafica
	PGraphics pgMask2; // mascara grafica2
	PGraphics pgMask3; // mascara grafica3

	PGraphics pgShape; // textura grafica
	PGraphics lamelar; // textura grafica

	PImage piMask; // imagem da mascara
	/**
	 * W1 is used as the stripe proportion for pearlite below xcursor 266, and W2 for the pattern
	 * redrawn in DrawTextured.
	 */
	float W1; // proporçoes pra gerar a textura
	float W2; // proporçoes pra gerar a textura
	PImage lamelar1; // textura grafica1
	PImage lamelar2; // textura grafica2
	PImage lamelar3; // textura grafica3
	float Agrao;

	public void Desenho(float W, String fase) { // W porcentagem de B
		pg.beginDraw();
		pg.background(255);

		// ------------------------------------------------------------------------------------------------//
		// INICIALIZAÇÃO

		if (fase == "TRANSIÇÃO\nDE FASES") {
			pg.background(255);
			pg.fill(0);
			textAlign(3, 3);
			// Tipo 0=N, 1=CuNi, 2=PbSn, 3=Aço
			if (tipo == 2 && xcursor < 664 && xcursor > 181 && ycursor > 292) {
				textFont(fontText, 14);
				textLeading(14);
				text(
						"Transição de Fases\nO líquido, que possuí\ncomposição eutética,\nsolidifica dando origem à\nmicroestrutura eutética\n(microestrutura lamelar das\nfases sólidas Alfa e Beta)",
						801, 320);
			} else {
				textFont(fontText, 16);
				textLeading(16);
				text("Transição de\nFases", 801, 320);
			}
			DrawGrao(pg, 0, 0);

			textAlign(37);
		}

		if (fase == "LÍQUIDO") {

			pg.background(240);
			pg.fill(0);
			textAlign(3, 3);
			textFont(fontText, 16);
			text("Líquido", 801, 320);
			DrawGrao(pg, 0, 0);

			textAlign(37);
		}

		// -------------------------------------------------------------------------------------------------//
		// LIQUIDO + ALFA

		if (fase == "LÍQUIDO+ALFA") {

			// cria imagem grafica fundo com fase liquida
			pg.background(240);
			pg.fill(ALFA);

			if (tipo == 1) {

				// For Cu-Ni the solid fraction is W. For Pb-Sn it is 1 - W, because alpha lies on
				// the other side of the diagram.
				cresceGrao(Agrao, W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
				DrawGrao(pg, 0, 0);
			}
			if (tipo == 2) {
				cresceGrao(Agrao, 1 - W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
				DrawGrao(pg, 0, 0);
			}
		}

		if (fase == "LÍQUIDO+BETA") {

			pg.background(240);
			pg.fill(BETA);
			cresceGrao(Agrao, W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
			DrawGrao(pg, 0, 0);
		}

		// AÇO
		if (fase == "LÍQUIDO+GAMA" || fase == "LÍQUIDO+AUSTENITA") {

			pg.background(240);
			pg.fill(GAMA);
			cresceGrao(Agrao, 1 - W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
			DrawGrao(pg, 0, 0);
		}

		if (fase == "LÍQUIDO+DELTA" || fase == "LÍQUIDO+FERRITA (DELTA)") {

			pg.background(240);
			pg.fill(DELTA);
			cresceGrao(Agrao, 1 - W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
			DrawGrao(pg, 0, 0);
		}

		if (fase == "LÍQUIDO+CEMENTITA") {

			pg.background(240);
			pg.fill(FE3C);
			cresceGrao(Agrao, W, pg, false);// (Agrao(maximo), porcentagem, imagem, aleatoriedade)
			DrawGrao(pg, 0, 0);
		}

		// ------------------------------------------------------------------------------------------------//
		// -------------------------------------ALFA------------------------------------------------------//

		if (fase == "ALFA" || fase == "BETA" || fase == "GAMA" || fase == "DELTA" || fase == "FERRITA (ALFA)"
				|| fase == "FERRITA (DELTA)" || fase == "FERRITA (ALFA)" || fase == "AUSTENITA") {
			if (fase == "BETA") { // --------------BETA
				pg.fill(BETA);
			}

			if (fase == "GAMA" || fase == "AUSTENITA") { // --------------GAMA
				pg.fill(GAMA);
			}
			if (fase == "DELTA" || fase == "FERRITA (DELTA)") { // --------------DELTA
				pg.fill(DELTA);
			}
			if (fase == "ALFA" || fase == "FERRITA (ALFA)") { // --------------ALFA
				pg.fill(ALFA);
			}
			DrawGrao(pg, 0, 1);
			DrawGrao(pg, 1, 1);
			DrawGrao(pg, 2, 1);
			DrawGrao(pg, 3, 1);
		}

		if (fase == "ALFA+BETA") {

			// ALFA | ALFA/BETA | ALFA + BETA | BET/ALF | BETA
			if ((xcursor - 70) / 608 < 0.183f) { // se a posição for menor que % no grafico em X
				pg.fill(ALFA); // encha tudo de alfa
				DrawGrao(pg, 0, 1);// (pg, quadrante do grao, porcentagem do grao)
				DrawGrao(pg, 1, 1);
				DrawGrao(pg, 2, 1);
				DrawGrao(pg, 3, 1);

				pg.stroke(BETA); // e riscos de beta
				precipita(W); // ""
				pg.stroke(0);// reseta o stroke
			}
			if ((xcursor - 70) / 608 > 0.958f) {
				pg.fill(BETA);
				DrawGrao(pg, 0, 1);
				DrawGrao(pg, 1, 1);
				DrawGrao(pg, 2, 1);
				DrawGrao(pg, 3, 1);
				pg.stroke(ALFA); // BETA com manchinhas de ALFA
				precipita(1 - W); // ""
				pg.stroke(0);// reseta o stroke
			}

			if ((xcursor - 70) / 608 > 0.183f && (xcursor - 70) / 608 < 0.62f) {

				Textura(W, fase, false);// (proporcao, fase, grade?)
				DrawTextured(1.00f, fase, false, false);// (porcentagem, fase, grade?, usar mascara)

				pg.fill(ALFA); // ALFA encima do grao
				// The alpha grain shrinks linearly across the band. xcursor = 178 gives 1 and
				// xcursor = 445 gives 0.
				cresceGrao(Agrao, 1 - (xcursor - 178) / 267, pg, false);// (Agrao(maximo), porcentagem, imagem,
																		// aleatoriedade)
				// ((xcursoe - xmin) / (xmax - x min), (x - x min) / (x max - x min), imagem
				// aleatoriedade de onda)
			}

			if ((xcursor - 70) / 608 > 0.62f && (xcursor - 70) / 608 < 0.958f) {
				Textura(W, fase, false);// (proporcao, fase, grade?)
				DrawTextured(1.0f, fase, false, false);// (porcentagem, fase, grade?, usar mascara)

				// ---------------------------------------------------------------------------

				pg.fill(BETA); // BETA encima do grao
				// The beta grain grows with the cursor. xcursor = 432 gives 0 and xcursor = 635
				// gives 1.
				cresceGrao(Agrao, (xcursor - 432) / 203, pg, false);// (Agrao(maximo), porcentagem, imagem,
																	// aleatoriedade)
			}
		}
		if (fase == "FERRITA (ALFA)+AUSTENITA") {
			pg.background(ALFA);
			pg.fill(GAMA);
			DrawGrao(pg, 0, sqrt(W));
			DrawGrao(pg, 1, sqrt(W));
			DrawGrao(pg, 2, sqrt(W));
			DrawGrao(pg, 3, sqrt(W));

			pg.endDraw();
		}

		if (fase == "AUSTENITA+CEMENTITA") {
			// This branch and the textured branches below overlap for xcursor from 267 to 622, so
			// both draw in that range and the later one paints over the first.
			if (xcursor <= 622) {
				pg.background(FE3C);
				pg.fill(GAMA);
				DrawGrao(pg, 0, sqrt(1 - W));
				DrawGrao(pg, 1, sqrt(1 - W));
				DrawGrao(pg, 2, sqrt(1 - W));
				DrawGrao(pg, 3, sqrt(1 - W));

				pg.endDraw();
			}

			if (xcursor > 266 && xcursor <= 463) {
				Textura(W, fase, true);// (proporcao, fase, grade?)
				DrawTextured(1, fase, true, true);// (porcentagem, fase, grade?, usar mascara)

				pg.fill(GAMA); // GAMA encima do grao
				// The grain fraction runs from 1 at xcursor = 266 down to 0 at xcursor = 463.
				cresceGrao(Agrao, 1 - (xcursor - 266) / 197, pg, false);// (Agrao(maximo), porcentagem, imagem,
				// aleatoriedade)
			}

			if (xcursor > 463 && xcursor <= 678) {
				Textura(W, fase, true);// (proporcao, fase, grade?)
				DrawTextured(1, fase, true, true);// (porcentagem, fase, grade?, usar mascara)

				pg.fill(FE3C); // CEMENTITA encima do grao
				// The grain fraction runs from 0 at xcursor = 463 up to 1 at xcursor = 678.
				cresceGrao(Agrao, (xcursor - 463) / 215, pg, false);// (Agrao(maximo), porcentagem, imagem,
				// aleatoriedade)
			}
		}

		if (fase == "FERRITA (DELTA)+AUSTENITA") {
			pg.background(GAMA);
			pg.fill(DELTA);
			DrawGrao(pg, 0, sqrt(1 - W));
			DrawGrao(pg, 1, sqrt(1 - W));
			DrawGrao(pg, 2, sqrt(1 - W));
			DrawGrao(pg, 3, sqrt(1 - W));

			pg.endDraw();
		}

		if (fase == "PERLITA") {

			// Below xcursor 266 the choice of background and texture flips at xcursor 139.
			if (xcursor <= 266) { // Ferrita abaixo da PERLITA Genérica
				if (xcursor < 139) { // ------Ferrita
					Textura(1 - W1, fase, false);// (proporcao, fase, grade?)
					pg.background(ALFA);
					DrawTextured(sqrt(1 - W), fase, false, false);// (porcentagem, fase, grade?, usar mascara)
				} else {
					Textura(W1, fase, false);// (proporcao, fase, grade?)
					pg.background(FE3C);
					DrawTextured(sqrt(W), fase, false, false);// (porcentagem, fase, grade?, usar mascara)
				}

			} else {
				if (xcursor > 266 && xcursor <= 463) {
					Textura(1 - W, fase, true);// (proporcao, fase, grade?)
					DrawTextured(1, fase, false, true);// (porcentagem, fase, grade?, usar mascara)
					lamelar(W, 0, fase, false);// (proporcao, rotaçao, fase, grade?)
					Textura(1 - W, fase, false);// (proporcao, fase, grade?)
					pgShape.background(255); // desenho da textura com mascara
					pgMask1.background(0); // desenho da mascara

					// The grain on pg is 0.001 larger than the one on the mask, so its edge stays
					// visible around the masked texture.
					cresceGrao(Agrao + 0.001f, 1 - (xcursor - 266) / 197, pg, true);// (Agrao(maximo), porcentagem, imagem,
																												// aleatoriedade)
					cresceGrao(Agrao, 1 - (xcursor - 266) / 197, pgMask1, true);// (Agrao(maximo), porcentagem, imagem,
					// aleatoriedade)

					piMask = pgMask1.get(0, 0, width, height);// criar mascara
					pgShape.background(0);// limpar imagem de fundo da textura
					pgShape.image(lamelar1, 0, 0);// colar textura 1 |
					pgShape.mask(piMask);// colar mascara na textura 1
					pg.image(pgShape, 0, 0);// colar textura 1

				}
				if (xcursor > 463 && xcursor <= 678) {
					Textura(1 - W, fase, true);// (proporcao, fase, grade?)
					DrawTextured(1, fase, true, true);// (porcentagem, fase, grade?, usar mascara)

					pg.fill(FE3C); // DRAW CEMENTITA
					cresceGrao(Agrao, (xcursor - 463) / 215, pg, false);// (Agrao(maximo), porcentagem, imagem,
					// aleatoriedade)
				}
			}
		}

		// borda
		pg.stroke(0);
		pg.line(0, 0, pg.width, 0); // horizontal superior
		pg.line(0, 0, 0, pg.height); // vertical esquerda
		pg.line(pg.height - 1, 0, pg.width - 1, pg.height - 1); // vertical direita
		pg.line(0, pg.width - 1, pg.width - 1, pg.height - 1); // horizontal inferior

	}

	// -------------------------------------------------------------------------------------------------//
	// DRAWS RANDOMICOS-------------------------------------------------------------------//

	// riscos aleatorios na cor do stroke atual, ate cobrir a proporcao W
	public void precipita(float W) {
		int d = 0;
		float i = 0;
		randomSeed(3);
		while (i / 10000 < W) {

			pg.pushMatrix();
			pg.translate(random(100), random(100));
			pg.rotate(random(PI));
			pg.strokeWeight(random(1, 2));
			pg.line(0, 4, 0, 0);
			pg.popMatrix();
			i = i + 6;
			d = d + 1;

		}
		pg.strokeWeight(1);
	}

	// -------------------------------------------------------------------------------------------------//
	// PEGAR FASE ATRAVÉS DA COR DA IMAGEM

	public String Fase() {
		if (tipo == 1) {
			// The index is row times image width plus column, so the cursor must lie inside the
			// image and its pixels must already be loaded. The checks run in order and a later
			// match overwrites an earlier one. A colour that matches nothing keeps the transition
			// label.
			int c = nicu.pixels[PApplet.parseInt(ycursor) * nicu.width + PApplet.parseInt(xcursor)];
			fase = "TRANSIÇÃO\nDE FASES";

			if (c == -1) {
				fase = "LÍQUIDO";
			}
			if (c == -327681) {
				fase = "LÍQUIDO+ALFA";
			}
			if (c == -1281) {
				fase = "ALFA";
			}
		}

		if (tipo == 2) {
			int c = pbsn.pixels[PApplet.parseInt(ycursor) * pbsn.width + PApplet.parseInt(xcursor)];
			fase = "TRANSIÇÃO\nDE FASES";

			if (c == -1) {
				fase = "LÍQUIDO";
			}
			if (c == -328961) {
				fase = "LÍQUIDO+ALFA";
			}
			if (c == -1286) {
				fase = "LÍQUIDO+BETA";
			}
			if (c == -328966) {
				fase = "ALFA+BETA";
			}
			if (c == -6) {
				fase = "BETA";
			}
			if (c == -327681) {
				fase = "ALFA";
			}
			if (composicao == 0.619f) {
				text("PONTO EUTÉTICO", 50, 100);
			}

		}

		if (tipo == 3) {
			int c = aco.pixels[PApplet.parseInt(ycursor) * aco.width + PApplet.parseInt(xcursor)];
			fase = "TRANSIÇÃO\nDE FASES";

			if (c == -1) {
				fase = "LÍQUIDO";
			}
			if (c == -328966) {
				fase = "PERLITA";
			}
			if (c == -1286) {
				fase = "FERRITA (ALFA)";
			}
			if (c == -6) {
				fase = "FERRITA (ALFA)+AUSTENITA";
			}
			if (c == -327686) {
				fase = "AUSTENITA";
			}
			if (c == -327681) {
				fase = "AUSTENITA+CEMENTITA";
			}
			if (c == -131590) {
				fase = "LÍQUIDO+AUSTENITA";
			}
			if (c == -328454) {
				fase = "FERRITA (DELTA)";
			}
			if (c == -197894) {
				fase = "LÍQUIDO+FERRITA (DELTA)";
			}
			if (c == -65794) {
				fase = "FERRITA (DELTA)+AUSTENITA";
			}
			if (c == -131331) {
				fase = "LÍQUIDO+CEMENTITA";
			}

		}

		return (fase);

	}

	// -------------------------------------------------------------------------------------------------//
	// DRAWS TEXTURAS---------------------------------------------------------------------//

	int ALFA = color(0, 152, 113);
	int BETA = color(255, 140, 136);
	int GAMA = color(235, 238, 150);
	int DELTA = color(160, 200, 220);
	int FE3C = color(174, 185, 172);

	/**
	 * Builds a striped or checkered two-colour pattern, in which proporcao is the chance of each
	 * stroke taking the second colour. randomSeed(6) keeps the pattern the same from frame to
	 * frame. Any other phase name leaves both colours at 0.
	 */
	public PImage lamelar(float proporcao, float rotacao, String fase, boolean grade) {
		randomSeed(6);
		int fase1 = 0;
		int fase2 = 0;

		if (fase == "ALFA+BETA") {
			fase1 = color(ALFA);
			fase2 = color(BETA);
		}

		if (fase == "PERLITA") {
			fase1 = color(ALFA);
			fase2 = color(FE3C);
		}

		if (fase == "FERRITA (ALFA)+AUSTENITA") {
			fase2 = color(GAMA);
			fase1 = color(ALFA);
		}

		if (fase == "AUSTENITA+CEMENTITA") {
			fase2 = color(GAMA);
			fase1 = color(FE3C);

		}

		// pushMatrix is called before beginDraw, so the rotation applies only within this draw and
		// is undone by popMatrix.
		lamelar.pushMatrix();
		lamelar.beginDraw();
		lamelar.strokeWeight(2);
		lamelar.rotate(rotacao);

		// In stripe mode each step of 2 pixels draws three segments with one colour.
		if (grade == false) {
			for (int y = 0; y < lamelar.width; y = y + 2) {
				if (random(0, 1) < proporcao) {
					lamelar.stroke(fase2);
				} else {
					lamelar.stroke(fase1);
				}

				lamelar.line(0, y, lamelar.width / 2, y);
				lamelar.line(0, lamelar.width / 3, lamelar.width * 2 / 3 + 3, y);
				lamelar.line(0, lamelar.width * 2 / 3 + 4, lamelar.width, y);
			}

		} else {
			lamelar.strokeWeight(2.6f);
			for (int x = 0; x < lamelar.width; x = x + 4) {
				for (int y = 0; y < lamelar.height; y = y + 4) {
					if (random(0, 1) < proporcao) {
						// In grid mode, for AUSTENITA+CEMENTITA the two colours swap roles, so
						// proporcao selects GAMA there and fase1 elsewhere.
						if (fase == "AUSTENITA+CEMENTITA") {
							lamelar.stroke(fase2);
						} else {
							lamelar.stroke(fase1);
						}

					} else {
						if (fase == "AUSTENITA+CEMENTITA") {
							lamelar.stroke(fase1);
						} else {
							lamelar.stroke(fase2);
						}
					}

					lamelar.line(x, y, x + 6, y + 6);
				}
			}
		}

		lamelar.stroke(0);
		lamelar.endDraw();
		lamelar.popMatrix();
		return (lamelar.get());
	}

	/**
	 * Builds three copies of the pattern at rotations 0, PI/10 and -PI/8, so that neighbouring
	 * grains show lamellae in different directions.
	 */
	public void Textura(float proporcao, String fase, boolean grade) {
		lamelar1 = lamelar(proporcao, 0, fase, grade);
		lamelar2 = lamelar(proporcao, PI / 10, fase, grade);
		lamelar3 = lamelar(proporcao, -PI / 8, fase, grade);
	}

	/**
	 * Fills the four grain quadrants of pg with the rotated textures through per-grain masks. Each
	 * grain is drawn on pg 0.001 larger than on its mask so the outline shows around the texture.
	 * Textura must run first, because lamelar1 to lamelar3 are read here.
	 */
	public void DrawTextured(float J, String fase, boolean grade, boolean Mascara) {

		// desenhar mascara-----------------------------------------------------//
		pg.fill(0); // preencher de preto

		// The image returned by this call is not stored, so lamelar1 to lamelar3 keep the textures
		// from the last Textura call.
		lamelar(W2, 0, fase, grade);

		pgShape.background(255);
		pgMask1.background(0);

		DrawGrao(pg, 0, J + 0.001f);
		DrawGrao(pgMask1, 0, J);// (pg, quadrante do grao, porcentagem do grao)
		piMask = pgMask1.get(0, 0, width, height);

		// The first masked texture stays in pgShape and reaches pg only together with the second,
		// when pgShape is drawn after lamelar2.
		pgShape.background(0);
		pgShape.image(lamelar1, 0, 0);
		pgShape.mask(piMask);

		// segunda textura-----------------------------------------------------//
		pgMask2.background(0); // desenho da mascara

		DrawGrao(pg, 1, J + 0.001f);
		DrawGrao(pgMask2, 1, J);// (pg, quadrante do grao, porcentagem do grao)
		piMask = pgMask2.get(0, 0, width, height);

		pgShape.image(lamelar2, 0, 0);
		pgShape.mask(piMask);
		pg.image(pgShape, 0, 0);

		// Terceira textura-----------------------------------------------------//
		pgMask3.background(0); // desenho da mascara

		DrawGrao(pg, 2, J + 0.001f);
		DrawGrao(pgMask3, 2, J);// (pg, quadrante do grao, porcentagem do grao)
		piMask = pgMask3.get(0, 0, width, height);

		pgShape.image(lamelar3, 0, 0);
		pgShape.mask(piMask);
		pg.image(pgShape, 0, 0);

		// quarto grao com a segunda textura-----------------------------------------------------//
		DrawGrao(pg, 3, J + 0.001f);// (pg, quadrante do grao, porcentagem do grao)
		// pgMask1 is not cleared again here, so this mask still holds grain 0 as well as grain 3,
		// and lamelar2 is pasted over both.
		DrawGrao(pgMask1, 3, J);// (pg, quadrante do grao, porcentagem do grao)
		piMask = pgMask1.get(0, 0, width, height);

		pgShape.image(lamelar2, 0, 0);
		pgShape.mask(piMask);
		pg.image(pgShape, 0, 0);

	}
}
